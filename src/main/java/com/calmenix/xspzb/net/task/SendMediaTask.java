/*
 * Fetches the video shown at the top of the popular page and starts playing it on MainActivity.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.model.user.UserMedia;
import com.calmenix.xspzb.ui.activity.MainActivity;

/** 获取热门页顶部视频 */
public class SendMediaTask extends BaseTask<UserMedia> {
    public SendMediaTask(MainActivity activity) {
        super(activity);
    }

    public void request(int i) {
        // The server reply may be null, and that is handled below.
        post("media/hot", "userId", F.user.getUserId());
    }

    @Override
    protected void onSuccess(UserMedia data) {
        // With no video returned, nothing changes and the previous F.hotMedia stays.
        if (data != null) {
            // Set before startVideo, which plays what F.hotMedia holds.
            F.hotMedia = data;
            ((MainActivity) activity).startVideo();
        }
    }
}
