/*
 * Creates an account from a chosen sex only. enter holds the shared steps for every registration
 * task that ends by opening the main page.
 */
package com.calmenix.xspzb.net.task;

import android.content.Intent;

import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.MainActivity;
import com.calmenix.xspzb.ui.activity.Register_Simple_Activity;

/** 快速注册 */
public class RegisterFastTask extends BaseTask<UserModel> {
    public RegisterFastTask(Register_Simple_Activity activity) {
        super(activity);
    }

    /**
     * Stores the new user as me and goes to the main page.
     */
    static void enter(BaseActivity activity, UserModel user) {
        // The user is saved before MainActivity starts, so the new page finds F.user set.
        AutoLoginTask.saveMe(activity, user);
        activity.startActivity(new Intent(activity, MainActivity.class));
        // The registration page is closed so Back does not return to it.
        activity.finish();
    }

    public void request(int sex) {
        post("user/registerFast", "sex", sex);
    }

    @Override
    protected void onSuccess(UserModel user) {
        enter(activity, user);
    }
}
