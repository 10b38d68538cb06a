/*
 * Validates strings; null counts as blank and never as a mobile number.
 */
package com.calmenix.xspzb.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * null, empty or only whitespace.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 大陆手机号：1开头的11位数字
     */
    public static boolean isMobileNO(String mobiles) {
        // matches must fit the whole string, so "13800138000 " with a trailing space fails.
        return mobiles != null && mobiles.matches("1\\d{10}");
    }
}
