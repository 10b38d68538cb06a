/*
 * Registers an account linked to a QQ or WeChat identity plus profile fields, then enters the app.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.RegisterInfoActivity;

/** 第三方账号注册 */
public class RegisterThirdTask extends BaseTask<UserModel> {
    public RegisterThirdTask(RegisterInfoActivity activity) {
        super(activity);
    }

    public void request(String qq, String wechat, String face, String nick, int sex, int height, int weight, int age, long thirdFace) {
        // qq and wechat are both always sent, whatever values the caller passes.
        post("user/registerThird", "qq", qq, "wechat", wechat, "face", face, "nick", nick,
                "sex", sex, "height", height, "weight", weight, "age", age, "thirdFace", thirdFace);
    }

    @Override
    protected void onSuccess(UserModel user) {
        // Same ending as the other registration tasks.
        RegisterFastTask.enter(activity, user);
    }
}
