/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel: 10 dp at density
 * 1.5 gives 15.5, which truncates to 15.
 */
package com.calmenix.xspzb.util;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
