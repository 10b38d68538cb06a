/*
 * Reports whether external storage is currently mounted, from the platform's storage state string.
 */
package com.calmenix.xspzb.util;

import android.os.Environment;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean isSdcardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
