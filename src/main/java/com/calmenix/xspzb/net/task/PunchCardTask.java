/*
 * Clocks the current user in or out. It stores the returned user and then redraws the punch-card
 * state.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;

/** 上班打卡或休息 */
public class PunchCardTask extends BaseTask<UserModel> {
    public PunchCardTask(MainGirlActivity activity) {
        super(activity);
    }

    public void request(boolean punch) {
        post("user/punchCard", "userId", F.user.getUserId(), "punch", punch);
    }

    @Override
    protected void onSuccess(UserModel user) {
        // F.user is replaced before initPunchCard runs.
        AutoLoginTask.saveMe(activity, user);
        ((MainGirlActivity) activity).initPunchCard();
    }
}
