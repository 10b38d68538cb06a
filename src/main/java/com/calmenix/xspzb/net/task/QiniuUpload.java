package com.calmenix.xspzb.net.task;

import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.util.Map;

/** 七牛上传 */
abstract class QiniuUpload implements UpCompletionHandler {
    private final BaseActivity page;
    private String url;

    QiniuUpload(BaseActivity page) {
        this.page = page;
    }

    /**
     * Uploads the file as one form post under dir + time_random + ext with the answer of qiniu/token
     * {token, upHost, domain}, showing the progress dialog; onUploaded gets domain + key on the main
     * thread and the dialog stays up.
     */
    void start(Map<String, String> token, String path, String dir, String ext) {
        page.showProgressDialog(page);
        String key = dir + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + ext;
        url = token.get("domain") + key;
        new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{token.get("upHost")})).useHttps(false)
                .putThreshhold(Integer.MAX_VALUE).build()).put(path, key, token.get("token"), this, null);
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        if (page.isDestroyed()) return;
        if (info.isOK()) {
            onUploaded(url);
        } else {
            page.dismissProgressDialog();
            page.showCustomToast("上传失败");
        }
    }

    abstract void onUploaded(String url);
}
