/*
 * Answers an incoming video call. On agree it opens the video page for that room, and in both
 * cases it closes the incoming-call page.
 */
package com.calmenix.xspzb.net.task;

import android.content.Intent;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.ui.activity.Calling_Woman_Activity;
import com.calmenix.xspzb.ui.av.AvActivity;

/** 接听或拒绝视频 */
public class VideoReplyTask extends BaseTask<Object> {
    private int roomId;
    private boolean agree;

    public VideoReplyTask(Calling_Woman_Activity activity) {
        super(activity);
    }

    public void request(int roomId, boolean agree) {
        this.roomId = roomId;
        // Both values are kept because onSuccess ignores the server data.
        this.agree = agree;
        post("video/reply", "userId", F.user.getUserId(), "roomId", roomId, "agree", agree);
    }

    @Override
    protected void onSuccess(Object data) {
        if (agree) {
            // Only an accepted call opens AvActivity, with the room id as the extra.
            activity.startActivity(new Intent(activity, AvActivity.class).putExtra("roomId", roomId));
        }
        // The incoming-call page closes after either answer, but only once the server confirms.
        activity.finish();
    }
}
