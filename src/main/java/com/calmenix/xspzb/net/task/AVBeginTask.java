/*
 * Tells the server that a video call in a given room is starting. On success it closes any open
 * outgoing-call page and opens the video page for the same room.
 */
package com.calmenix.xspzb.net.task;

import android.content.Intent;

import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.Calling_Man_Activity;
import com.calmenix.xspzb.ui.activity.MainActivity;
import com.calmenix.xspzb.ui.av.AvActivity;

/** 开始视频 */
public class AVBeginTask extends BaseTask<Object> {
    private int roomId;

    public AVBeginTask(MainActivity activity) {
        super(activity);
    }

    public void request(long consumeUserId, long serveUserId, int roomId) {
        // The room id is kept because onSuccess ignores the server data and needs the id for the
        // Intent extra.
        this.roomId = roomId;
        post("video/begin", "consumeUserId", consumeUserId, "serveUserId", serveUserId, "roomId", roomId);
    }

    @Override
    protected void onSuccess(Object data) {
        // Finds any live calling page through BaseActivity's page list. It is finished before the
        // video page opens, so only the video page stays on top.
        Calling_Man_Activity calling = BaseActivity.getActivity(Calling_Man_Activity.class);
        if (calling != null) calling.finish();
        activity.startActivity(new Intent(activity, AvActivity.class).putExtra("roomId", roomId));
    }
}
