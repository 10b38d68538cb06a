/*
 * Sends a greeting from the current user to a recommended man.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;

/** 向推荐的男士打招呼 */
public class MainRecommendGreetTask extends BaseTask<Object> {
    public MainRecommendGreetTask(MainGirlActivity activity) {
        super(activity);
    }

    public void request(long userId) {
        // userId is the sender (the current user) and tUserId is the target.
        post("user/greet", "userId", F.user.getUserId(), "tUserId", userId);
    }

    @Override
    protected void onSuccess(Object data) {
        activity.showCustomToast("打招呼成功");
    }
}
