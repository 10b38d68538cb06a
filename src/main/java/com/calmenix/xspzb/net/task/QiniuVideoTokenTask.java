/*
 * Uploads an intro video in two steps. First it gets a token and uploads the file, then it
 * registers the URL and duration through media/add.
 */
package com.calmenix.xspzb.net.task;

import android.content.Intent;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.ui.recorder.MediaPreviewActivity;

import java.util.Map;

/** 上传介绍视频 */
public class QiniuVideoTokenTask extends BaseTask<Map<String, String>> {
    private String path;
    private int seconds;

    public QiniuVideoTokenTask(MediaPreviewActivity activity) {
        super(activity);
    }

    public void request(String localPath, int seconds) {
        path = localPath;
        // seconds is kept to be sent as duration in media/add.
        this.seconds = seconds;
        post("qiniu/token", "type", "video");
    }

    @Override
    protected void onSuccess(Map<String, String> token) {
        // The upload key looks like video/<millis>_<random>.mp4.
        new QiniuUpload(activity) {
            @Override
            void onUploaded(String url) {
                // This inner task's onAnswer closes the progress dialog that QiniuUpload opened.
                // It also reports a media/add failure with the default toast.
                new BaseTask<Object>(activity) {
                    @Override
                    protected void onSuccess(Object data) {
                        activity.showCustomToast("上传成功");
                        activity.sendBroadcast(new Intent("com.calmenix.xspzb.REFRESH_MAIN_GIRL"));
                        activity.finish();
                    }
                }.post("media/add", "userId", F.user.getUserId(), "mediaUrl", url, "duration", seconds);
            }
        }.start(token, path, "video/", ".mp4");
    }
}
