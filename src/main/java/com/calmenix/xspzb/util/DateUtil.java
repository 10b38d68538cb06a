package com.calmenix.xspzb.util;

import java.util.Calendar;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * Whole years from the birth time (ms) to now, never negative.
     */
    public static int birth2Age(long birth) {
        Calendar born = Calendar.getInstance();
        born.setTimeInMillis(birth);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - born.get(Calendar.MONTH);
        if (month < 0 || month == 0 && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) age--;
        return Math.max(0, age);
    }
}
