/*
 * Binds each hot-list entry to an item_main_hot row: a photo loaded through Glide with a
 * placeholder, the nickname, a state tip, the per-minute price and a follow marker.
 */
package com.calmenix.xspzb.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.enums.VideoStateEnum;
import com.calmenix.xspzb.model.main.HotGirlFriendModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;

/**
 * 热门女神列表
 */
public class MainHotRecyclerViewAdapter extends BGARecyclerViewAdapter<HotGirlFriendModel> {
    /**
     * Context passed to the image loader.
     */
    BaseActivity activity;

    public MainHotRecyclerViewAdapter(RecyclerView recyclerView, BaseActivity activity) {
        super(recyclerView, R.layout.item_main_hot);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper bgaViewHolderHelper, int i, HotGirlFriendModel item) {
        // A state code that VideoStateEnum does not recognise gives null, which is shown as an
        // empty tip.
        VideoStateEnum state = VideoStateEnum.getType(item.getState());
        // A null transformation loads the photo untransformed, with photo_default passed as the
        // placeholder.
        GlideImageUtil.setPhotoFast(activity, null, item.getPhotoUrl(), bgaViewHolderHelper.getImageView(R.id.image_photo), R.drawable.photo_default);
        // The price is the raw number plus the unit, so 30 gives "30金币/分钟"; when the user is not
        // followed, GONE removes the follow marker from the layout.
        bgaViewHolderHelper.setText(R.id.text_nick, item.getNick())
                .setText(R.id.text_state, state == null ? "" : state.getTip())
                .setText(R.id.text_price, item.getRatePrice() + "金币/分钟")
                .setVisibility(R.id.text_follow, item.isFollow() ? View.VISIBLE : View.GONE);
    }
}
