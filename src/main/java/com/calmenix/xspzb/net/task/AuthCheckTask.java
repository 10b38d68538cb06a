/*
 * Submits the current user for authentication and stores the updated user the server returns as
 * the local user.
 */
package com.calmenix.xspzb.net.task;

import android.content.Intent;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.MainActivity;
import com.calmenix.xspzb.util.PropertiesUtil;

/** 申请认证 */
public class AuthCheckTask extends BaseTask<UserModel> {
    public AuthCheckTask(MainActivity activity) {
        super(activity);
    }

    /**
     * The argument is not used; only the current user's id is sent.
     */
    public void request(int i) {
        post("user/auth", "userId", F.user.getUserId());
    }

    @Override
    protected void onSuccess(UserModel user) {
        // Stored first, so F.user already holds the new auth state before the broadcast goes out.
        AutoLoginTask.saveMe(activity, user);
        PropertiesUtil.getInstance().setBoolean(PropertiesUtil.SpKey.AUTH_BEFORE, false);
        activity.showCustomToast("认证申请已提交，请等待审核");
        // Receivers of this action update the main page's auth button.
        activity.sendBroadcast(new Intent("com.calmenix.xspzb.CHANGE_MAIN_AUTH_BTN"));
    }
}
