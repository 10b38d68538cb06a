/*
 * Re-logs in the stored user and replaces F.user with the server's copy. saveMe is the one place
 * where a returned user is marked as me and persisted, and other tasks call it too.
 */
package com.calmenix.xspzb.net.task;

import android.content.Context;
import android.content.Intent;

import com.calmenix.xspzb.AiAiApplication;
import com.calmenix.xspzb.F;
import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.enums.AuthStateEnum;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.MainActivity;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;

/** 自动登录 */
public class AutoLoginTask extends BaseTask<UserModel> {
    public AutoLoginTask(BaseActivity activity) {
        super(activity);
    }

    /**
     * Marks the user as me, stores it and makes the stored row F.user.
     */
    static void saveMe(Context context, UserModel user) {
        user.setIsMe(true);
        // F.user becomes the object returned by the DAO, not the one passed in.
        F.user = UserDao.getInstance(context).saveOrUpdateUser(user);
    }

    public void request(int i) {
        // Needs F.user to already hold a stored user, because only its id is sent.
        post("user/autoLogin", "userId", F.user.getUserId());
    }

    @Override
    protected void onSuccess(UserModel user) {
        saveMe(activity, user);
        // The heartbeat starts only after a successful login.
        AiAiApplication.getInstance().beginHeart();
        // Only on MainActivity, and only when the user has sex 2 and an approved auth state, is
        // the main page told to switch.
        if (activity instanceof MainActivity && user.getSex() == 2 && user.getAuth() == AuthStateEnum.AUTH.getType()) {
            activity.sendBroadcast(new Intent("com.calmenix.xspzb.CHANGE_MAIN"));
        }
    }

    @Override
    protected void onFail(String msg) {
        // This replaces the default toast. Pages other than the two main pages get no message at
        // all on failure.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showAutoLoginDialog();
        } else if (activity instanceof MainGirlActivity) {
            ((MainGirlActivity) activity).showAutoLoginDialog();
        }
    }
}
