/*
 * Sends form-encoded POST requests to the server and reads the replies as UTF-8 text. The base
 * address comes from a stored setting, or else a string resource, and each request path is
 * appended to it. post blocks and throws on failure, while send runs it on the shared thread pool
 * and drops both the reply and any IOException. execute offers the same pool for other background
 * work.
 */
package com.calmenix.xspzb.net;

import com.calmenix.xspzb.AiAiApplication;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.util.PropertiesUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 服务器接口：地址为设置项SpKey.SERVER，缺省R.string.server_url
 */
public class Api {
    /**
     * A cached pool creates threads as needed and reuses idle ones, so many requests can run at
     * once.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static String getServer() {
        String server = PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.SERVER, null);
        // The fallback goes through getInstance, so it needs the Application's onCreate to have
        // run.
        return server != null ? server : AiAiApplication.getInstance().getString(R.string.server_url);
    }

    /**
     * Posts the name/value pairs (null values left out) as a form to the path and returns the answer's text.
     */
    public static String post(String path, Object... params) throws IOException {
        StringBuilder form = new StringBuilder();
        // Reads params as name-value pairs and skips a trailing name that has no value; names go
        // in unencoded and values URL-encoded. Example: ("userId", 7, "nick", null) gives
        // "userId=7".
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] == null) continue;
            if (form.length() > 0) form.append('&');
            form.append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        // The path is appended as it is, so for a path like "user/heart" the server address must
        // end with '/'.
        HttpURLConnection connection = (HttpURLConnection) new URL(getServer() + path).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        try {
            // A status of 400 or above makes getInputStream throw IOException, so errors reach the
            // caller, and disconnect runs either way.
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        in.close();
        return bytes.toString("UTF-8");
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Sends the request off the main thread and ignores the answer.
     */
    public static void send(final String path, final Object... params) {
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    post(path, params);
                } catch (IOException ignored) {
                }
            }
        });
    }
}
