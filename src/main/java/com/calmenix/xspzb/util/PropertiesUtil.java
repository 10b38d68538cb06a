/*
 * Reads and writes boolean, int and string settings in one private SharedPreferences file named
 * "xspzb", through a single shared instance. SpKey lists the key names. Each setter writes with
 * apply, so a get that follows in the same process already sees the new value while the disk write
 * finishes in the background.
 */
package com.calmenix.xspzb.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calmenix.xspzb.AiAiApplication;

/**
 * 本地配置(SharedPreferences)
 */
public class PropertiesUtil {
    private static final PropertiesUtil instance = new PropertiesUtil();

    /**
     * These strings are the names stored in the file. Renaming one orphans any value saved under
     * the old name.
     */
    public static class SpKey {
        public static final String HOT_LIST_TIP = "hot_list_tip";
        public static final String AUTH_BEFORE = "auth_before";
        public static final String ROOM_ID = "room_id";
        public static final String VIDEO_TIP = "video_tip";
        public static final String AD_SILENCE = "ad_silence";
        public static final String CONFIG = "config";
        /**
         * 服务器地址，缺省为R.string.server_url
         */
        public static final String SERVER = "server";
    }

    public static PropertiesUtil getInstance() {
        return instance;
    }

    /**
     * Looked up on every call from the application instance, so that instance must exist when a
     * getter or setter runs, not when this class loads.
     */
    private SharedPreferences sp() {
        return AiAiApplication.getInstance().getSharedPreferences("xspzb", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return sp().getInt(key, def);
    }

    public void setInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public String getString(String key, String def) {
        return sp().getString(key, def);
    }

    public void setString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
