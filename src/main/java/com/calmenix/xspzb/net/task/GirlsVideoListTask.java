/*
 * Fetches the current user's own intro videos for the woman's main page.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.model.user.UserMedia;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;

import java.util.List;

/** 获取自己的介绍视频 */
public class GirlsVideoListTask extends BaseTask<List<UserMedia>> {
    public GirlsVideoListTask(MainGirlActivity activity) {
        super(activity);
    }

    /**
     * The argument is not used.
     */
    public void request(int i) {
        post("media/list", "userId", F.user.getUserId());
    }

    @Override
    protected void onSuccess(List<UserMedia> list) {
        ((MainGirlActivity) activity).setVideoList(list);
    }
}
