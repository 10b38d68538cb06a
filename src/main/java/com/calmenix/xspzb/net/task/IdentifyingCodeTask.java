/*
 * Asks the server to send an SMS code to a phone number, then tells the forgot-password page that
 * sending worked.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.ui.activity.ForgetPasswordOneActivity;

/** 获取验证码 */
public class IdentifyingCodeTask extends BaseTask<Object> {
    public IdentifyingCodeTask(ForgetPasswordOneActivity activity) {
        super(activity);
    }

    public void request(int countryCode, String phone, long time, String nonce, boolean register) {
        // time and nonce come from the caller. register is sent so the server knows the purpose of
        // the code.
        post("sms/send", "countryCode", countryCode, "phone", phone, "time", time, "nonce", nonce, "register", register);
    }

    @Override
    protected void onSuccess(Object data) {
        ((ForgetPasswordOneActivity) activity).sucessCode();
    }
}
