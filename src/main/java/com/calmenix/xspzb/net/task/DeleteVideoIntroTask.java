/*
 * Deletes one of the current user's intro videos by its mid, then refreshes the woman's main page
 * and closes the preview.
 */
package com.calmenix.xspzb.net.task;

import android.content.Intent;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.ui.recorder.MediaPreviewActivity;

/** 删除介绍视频 */
public class DeleteVideoIntroTask extends BaseTask<Object> {
    public DeleteVideoIntroTask(MediaPreviewActivity activity) {
        super(activity);
    }

    public void request(long mid) {
        post("media/delete", "userId", F.user.getUserId(), "mid", mid);
    }

    @Override
    protected void onSuccess(Object data) {
        activity.showCustomToast("删除成功");
        // The main page listens for this action to reload its video list.
        activity.sendBroadcast(new Intent("com.calmenix.xspzb.REFRESH_MAIN_GIRL"));
        activity.finish();
    }
}
