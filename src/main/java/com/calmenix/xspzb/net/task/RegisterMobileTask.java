/*
 * Registers an account with phone, password, verification code and profile fields, then enters the
 * app the same way as quick registration.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.RegisterInfoActivity;

/** 手机号注册 */
public class RegisterMobileTask extends BaseTask<UserModel> {
    public RegisterMobileTask(RegisterInfoActivity activity) {
        super(activity);
    }

    public void request(int countryCode, String phone, String password, String face, String nick, int sex, int height, int weight, int age, long birth, String checkCode) {
        // The values are sent in exactly the order received. face is used as given.
        post("user/registerMobile", "countryCode", countryCode, "phone", phone, "password", password, "face", face, "nick", nick,
                "sex", sex, "height", height, "weight", weight, "age", age, "birth", birth, "checkCode", checkCode);
    }

    @Override
    protected void onSuccess(UserModel user) {
        // Saves the returned user and replaces this page with MainActivity.
        RegisterFastTask.enter(activity, user);
    }
}
