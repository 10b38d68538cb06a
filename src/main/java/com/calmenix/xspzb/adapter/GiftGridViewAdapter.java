/*
 * Fills a grid of gift cells with a name, a coin price and an image. Taps on a cell's send area go
 * to the hosting activity's sendGift. Each bind stores the current GiftModel as a tag on the send
 * view, so the click handler reads the model of the row the view now shows.
 */
package com.calmenix.xspzb.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.model.GiftModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.av.AvActivity;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;

public class GiftGridViewAdapter extends BGAAdapterViewAdapter<GiftModel> {
    BaseActivity activity;

    public GiftGridViewAdapter(BaseActivity activity) {
        super(activity, R.layout.item_gift);
        this.activity = activity;
    }

    @Override
    protected void setItemChildListener(BGAViewHolderHelper viewHolderHelper) {

    }

    @Override
    public void fillData(BGAViewHolderHelper viewHolderHelper, int position, GiftModel giftModel) {
        // The price reads as the AiCoin count followed by 金币, so 50 becomes "50金币".
        viewHolderHelper.setText(R.id.text_gift_name, giftModel.getName()).setText(R.id.text_gift_price, giftModel.getAiCoin() + "金币");
        ImageView image_gift = viewHolderHelper.getImageView(R.id.image_gift);
        // The image loads with no transform and photo_default as the fallback drawable.
        GlideImageUtil.setPhotoFast(activity, null, giftModel.getImgBlank(), image_gift, R.drawable.photo_default);
        View layout_send_gift = viewHolderHelper.getView(R.id.layout_send_gift);
        // The tag is rewritten on every bind, so a recycled cell never sends the gift of the row
        // it showed before.
        layout_send_gift.setTag(R.id.image_tag, giftModel);
        layout_send_gift.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final GiftModel giftModel = (GiftModel) v.getTag(R.id.image_tag);
                // Taps do nothing unless the hosting activity is an AvActivity.
                if (activity instanceof AvActivity) {
                    ((AvActivity) activity).sendGift(giftModel);
                }
            }
        });

    }
}
