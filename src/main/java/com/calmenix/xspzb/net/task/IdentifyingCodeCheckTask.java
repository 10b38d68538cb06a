/*
 * Checks an SMS code for a phone number and moves the forgot-password flow to its next step on
 * success.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.ui.activity.ForgetPasswordOneActivity;

/** 校验验证码 */
public class IdentifyingCodeCheckTask extends BaseTask<Object> {
    public IdentifyingCodeCheckTask(ForgetPasswordOneActivity activity) {
        super(activity);
    }

    public void request(int countryCode, String phone, String code) {
        // On a wrong code, the page stays put and the default toast shows the server's message.
        post("sms/check", "countryCode", countryCode, "phone", phone, "code", code);
    }

    @Override
    protected void onSuccess(Object data) {
        ((ForgetPasswordOneActivity) activity).next();
    }
}
