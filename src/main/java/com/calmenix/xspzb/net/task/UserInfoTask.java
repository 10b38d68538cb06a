/*
 * Loads a user's profile and hands it to the page that asked. A page viewing someone else gets the
 * raw result. Every other caller asks about the current user, whose returned record is stored as
 * me before the page redraws from F.user.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.model.user.UserWrap;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;
import com.calmenix.xspzb.ui.activity.UserInfo_M_to_W_Activity;
import com.calmenix.xspzb.ui.activity.UserInfo_Man_Activity;
import com.calmenix.xspzb.ui.activity.UserInfo_Woman_Activity;

/** 获取用户资料 */
public class UserInfoTask extends BaseTask<UserWrap> {
    public UserInfoTask(BaseActivity activity) {
        super(activity);
    }

    public void request(long userId) {
        // userId is the profile to load and myId is the viewer. The server may use the pair, for
        // example to show follow state.
        post("user/info", "userId", userId, "myId", F.user.getUserId());
    }

    /**
     * Every caller but UserInfo_M_to_W_Activity asks for its own user, which is stored as me.
     */
    @Override
    protected void onSuccess(UserWrap wrap) {
        if (activity instanceof UserInfo_M_to_W_Activity) {
            ((UserInfo_M_to_W_Activity) activity).initData(wrap);
            // Returning here keeps another person's data from being stored as the local user.
            return;
        }
        // Runs before the page callbacks so they read the fresh F.user.
        AutoLoginTask.saveMe(activity, wrap.getUser());
        if (activity instanceof UserInfo_Man_Activity) {
            ((UserInfo_Man_Activity) activity).initData(F.user);
        } else if (activity instanceof UserInfo_Woman_Activity) {
            ((UserInfo_Woman_Activity) activity).initData(F.user);
        } else if (activity instanceof MainGirlActivity) {
            ((MainGirlActivity) activity).initHeadData();
        }
    }
}
