/*
 * Downloads a suggested app's package in the background and reports the outcome in a notification.
 * downNewFile runs the transfer on Api's shared thread pool and writes the bytes to a file named
 * after the app. Then, whether or not the transfer worked, it posts one notification whose text
 * says done or failed.
 */
package com.calmenix.xspzb.advert;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;

import com.calmenix.xspzb.net.Api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载推广应用
 */
public class DownloadService {
    private static final String CHANNEL = "download";

    /**
     * Downloads url off the main thread to &lt;name&gt;.apk in the external downloads dir (else filesDir),
     * then posts notification notifyId saying whether it finished.
     */
    public static void downNewFile(final String url, final int notifyId, final String name, Context context) {
        // The background task holds the application context, so an Activity passed in is not kept
        // alive by it.
        final Context app = context.getApplicationContext();
        Api.execute(new Runnable() {
            @Override
            public void run() {
                // Starts as the success text and changes only when an IOException is caught.
                String result = "下载完成";
                try {
                    // getExternalFilesDir gives null when external storage is unavailable, and the
                    // file then goes to internal storage.
                    File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(new File(dir != null ? dir : app.getFilesDir(), name + ".apk"));
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB blocks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    in.close();
                    out.close();
                    connection.disconnect();
                } catch (IOException e) {
                    result = "下载失败";
                }
                NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
                // From API 26 a notification needs a channel; creating one that already exists has
                // no effect, so repeated downloads can run this.
                if (Build.VERSION.SDK_INT >= 26) {
                    manager.createNotificationChannel(new NotificationChannel(CHANNEL, "下载", NotificationManager.IMPORTANCE_DEFAULT));
                }
                // notifyId decides whether a download replaces an earlier notification or adds its
                // own; auto-cancel dismisses it when tapped.
                manager.notify(notifyId, new NotificationCompat.Builder(app, CHANNEL)
                        .setSmallIcon(android.R.drawable.stat_sys_download_done)
                        .setContentTitle(name).setContentText(result).setAutoCancel(true).build());
            }
        });
    }
}
