/*
 * Queries system services about the device: whether a process named after a package is running,
 * whether a package is absent, and whether the active network is connected. Each method asks its
 * service afresh on every call and keeps no state.
 */
package com.calmenix.xspzb.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

/**
 * 系统工具
 */
public class SystemUtil {

    /**
     * True when a process of that package is running.
     */
    public static boolean isAppAlive(Context context, String packageName) {
        List<ActivityManager.RunningAppProcessInfo> processes =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        // getRunningAppProcesses may return null; that counts as not running.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Matches exact process names. An app's default process is named after its
                // package, but processes with a suffix such as ":remote" don't match.
                if (packageName.equals(process.processName)) return true;
            }
        }
        return false;
    }

    /**
     * True when the package is NOT installed (so its advert may be offered).
     */
    public static boolean checkApp(Context context, String packageName) {
        try {
            // The sense is inverted: finding the package returns false, and only the not-found
            // exception yields true.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    public static boolean isNetworkConnected(Context context) {
        // With no active network, info is null and the result is false.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
