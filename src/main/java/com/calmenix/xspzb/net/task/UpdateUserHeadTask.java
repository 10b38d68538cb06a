/*
 * Saves a new avatar URL for a user and tells the man's or woman's profile page that it worked.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.UserInfo_Man_Activity;
import com.calmenix.xspzb.ui.activity.UserInfo_Woman_Activity;

/** 修改头像 */
public class UpdateUserHeadTask extends BaseTask<Object> {
    public UpdateUserHeadTask(BaseActivity activity) {
        super(activity);
    }

    public void request(UserModel user) {
        // The caller must already have set the new face URL on this user object.
        post("user/updateFace", "userId", user.getUserId(), "face", user.getFace());
    }

    @Override
    protected void onSuccess(Object data) {
        // Pages of any other type get no call back on success.
        if (activity instanceof UserInfo_Man_Activity) {
            ((UserInfo_Man_Activity) activity).updateSuccess();
        } else if (activity instanceof UserInfo_Woman_Activity) {
            ((UserInfo_Woman_Activity) activity).updateSuccess();
        }
    }
}
