/*
 * Sets the current user's per-minute price and reports the value back to the woman's profile page.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.ui.activity.UserInfo_Woman_Activity;

/** 设置每分钟价格 */
public class ChangePriceTask extends BaseTask<Object> {
    private long price;

    public ChangePriceTask(UserInfo_Woman_Activity activity) {
        super(activity);
    }

    public void request(long price) {
        // Kept for onSuccess, because the server data is ignored.
        this.price = price;
        post("user/price", "userId", F.user.getUserId(), "price", price);
    }

    @Override
    protected void onSuccess(Object data) {
        ((UserInfo_Woman_Activity) activity).setPriceSuccess(price);
    }
}
