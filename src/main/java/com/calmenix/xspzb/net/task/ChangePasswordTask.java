/*
 * Resets the password with a phone number and a verification code, then closes the page on
 * success.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.ui.activity.ForgetPasswordTwoActivity;

/** 重设密码 */
public class ChangePasswordTask extends BaseTask<Object> {
    public ChangePasswordTask(ForgetPasswordTwoActivity activity) {
        super(activity);
    }

    public void request(String phone, String password, String ccode) {
        post("user/resetPassword", "phone", phone, "password", password, "ccode", ccode);
    }

    @Override
    protected void onSuccess(Object data) {
        activity.showCustomToast("密码修改成功");
        // Only closed on success; on failure the page stays open with a toast.
        activity.finish();
    }
}
