/*
 * Converts HTML notification text to styled text; null becomes an empty string.
 */
package com.calmenix.xspzb;

import android.text.Html;

/**
 * 通知内容解析，内容为简单的HTML(颜色、粗体)
 */
public class ContentParse {

    public static CharSequence getSimpleText(String content) {
        return content == null ? "" : Html.fromHtml(content);
    }
}
