/*
 * Sends the installed version code and offers a download dialog when the server returns a newer
 * version.
 */
package com.calmenix.xspzb.net.task;

import android.view.View;

import com.calmenix.xspzb.advert.DownloadService;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.widget.dialog.NormalDialog;

import java.util.Map;

/** 检查新版本 */
public class UpDateTask extends BaseTask<Map<String, String>> {
    public UpDateTask(BaseActivity activity) {
        super(activity);
    }

    public void request(int versionCode) {
        // The server reply is null when there is no update.
        post("version", "versionCode", versionCode);
    }

    @Override
    protected void onSuccess(final Map<String, String> data) {
        // No data means no newer version, so no dialog is shown.
        if (data == null) return;
        new NormalDialog(activity).builder().setMsgCenter().setMsg("发现新版本，是否更新？", false)
                .setPositiveButton("更新", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the package URL and name, plus a random int from 0 to 999, to the
                        // download service. The download starts only when the user taps the update
                        // button.
                        DownloadService.downNewFile(data.get("url"), (int) (Math.random() * 1000), data.get("name"), activity);
                    }
                }).setNegativeButton("以后再说", null).show();
    }
}
