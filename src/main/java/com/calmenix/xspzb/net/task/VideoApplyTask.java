/*
 * Asks to start a video call with another user. The room id is saved on success, and failures go
 * to the calling page.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.ui.activity.Calling_Man_Activity;
import com.calmenix.xspzb.util.PropertiesUtil;

/** 申请视频 */
public class VideoApplyTask extends BaseTask<Integer> {
    public VideoApplyTask(Calling_Man_Activity activity) {
        super(activity);
    }

    public void request(long tUserId) {
        post("video/apply", "userId", F.user.getUserId(), "tUserId", tUserId);
    }

    @Override
    protected void onSuccess(Integer roomId) {
        // The room id is saved in preferences so later steps can read it.
        PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.ROOM_ID, roomId);
    }

    /**
     * This replaces the toast. callFail receives the server message with true.
     */
    @Override
    protected void onFail(String msg) {
        ((Calling_Man_Activity) activity).callFail(msg, true);
    }
}
