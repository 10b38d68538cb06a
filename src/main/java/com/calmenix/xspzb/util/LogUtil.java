/*
 * Writes debug log lines under one fixed tag, through Android's Log.
 */
package com.calmenix.xspzb.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {
    private static final String TAG = "xspzb";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
