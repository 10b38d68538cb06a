/*
 * Lists per-minute coin prices as checkable rows and marks the row whose AiCoin equals the
 * adapter's current price.
 */
package com.calmenix.xspzb.adapter;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.enums.PayWay;
import com.calmenix.xspzb.model.StarCoinModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;

public class GiftsPriceListViewAdapter extends BGAAdapterViewAdapter<StarCoinModel> {
    private long price;
    private PayWay payWay = PayWay.ALI_PAY;
    private BaseActivity activity;

    public GiftsPriceListViewAdapter(BaseActivity activity, long price) {
        super(activity, R.layout.item_girls_price);
        this.activity = activity;
        this.price = price;
    }

    /**
     * Only updates the field; rows recompute their checked state when they are next bound.
     */
    public void setPrice(long price) {
        this.price = price;
    }

    @Override
    protected void fillData(final BGAViewHolderHelper bgaViewHolderHelper, int position, StarCoinModel starCoinModel) {
        // Only an exact match is checked: with price 30, the row for 30 is checked and every other
        // row, including 300, is cleared.
        bgaViewHolderHelper.setText(R.id.text_price, starCoinModel.getAiCoin() + "金币/分钟").setChecked(R.id.check_price, price == starCoinModel.getAiCoin());
    }
}
