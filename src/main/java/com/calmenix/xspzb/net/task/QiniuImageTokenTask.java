/*
 * Gets an image upload token, uploads the local file, and gives the resulting URL to the page that
 * asked.
 */
package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.ui.activity.RegisterInfoActivity;
import com.calmenix.xspzb.ui.activity.UserInfo_Man_Activity;
import com.calmenix.xspzb.ui.activity.UserInfo_Woman_Activity;

import java.util.Map;

/** 上传图片 */
public class QiniuImageTokenTask extends BaseTask<Map<String, String>> {
    private String path;

    public QiniuImageTokenTask(BaseActivity activity) {
        super(activity);
    }

    public void request(String localPath) {
        // The local path is kept until the token arrives in onSuccess.
        path = localPath;
        post("qiniu/token", "type", "image");
    }

    @Override
    protected void onSuccess(Map<String, String> token) {
        // The token map carries token, upHost and domain. The file is stored under a key like
        // image/<millis>_<random>.jpg.
        new QiniuUpload(activity) {
            @Override
            void onUploaded(String url) {
                // Only these three pages receive the URL. For any other page the upload result is
                // dropped, and the progress dialog shown by QiniuUpload stays up.
                if (activity instanceof RegisterInfoActivity) {
                    ((RegisterInfoActivity) activity).registerCommite(url);
                } else if (activity instanceof UserInfo_Man_Activity) {
                    ((UserInfo_Man_Activity) activity).updatePicSuccess(url);
                } else if (activity instanceof UserInfo_Woman_Activity) {
                    ((UserInfo_Woman_Activity) activity).updatePicSuccess(url);
                }
            }
        }.start(token, path, "image/", ".jpg");
    }
}
