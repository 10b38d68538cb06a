/*
 * Puts the current user into the waiting-for-calls state. Success needs no further action.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.ui.activity.BaseActivity;

/** 进入等待接听状态 */
public class UserStartWaitingTask extends BaseTask<Object> {
    public UserStartWaitingTask(BaseActivity activity) {
        super(activity);
    }

    public void request(int i) {
        // The argument is not used.
        post("user/startWaiting", "userId", F.user.getUserId());
    }

    /**
     * Empty on purpose; only failures show, through the default toast.
     */
    @Override
    protected void onSuccess(Object data) {
    }
}
