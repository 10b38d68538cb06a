/*
 * Shows emoticon codes in text as pictures by placing an ImageSpan over each occurrence. The
 * characters stay in the text and are only drawn as the icon.
 */
package com.calmenix.xspzb.widget.EmojiEdit;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.calmenix.xspzb.R;

/**
 * 表情：文字中的表情代码显示为图片
 */
public class SmileUtils {
    private static final String[] CODES = {"[):]", "[:D]"};
    /**
     * Parallel to CODES: ICONS[i] is the picture for CODES[i], so both arrays must keep the same
     * length and order.
     */
    private static final int[] ICONS = {R.drawable.ee_1, R.drawable.ee_2};

    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableString(text);
        String str = text.toString();
        for (int i = 0; i < CODES.length; i++) {
            // Each search resumes after the match, so spans never overlap. For "[:D][:D]" the
            // spans cover 0-4 and 4-8.
            for (int at = str.indexOf(CODES[i]); at >= 0; at = str.indexOf(CODES[i], at + CODES[i].length())) {
                spannable.setSpan(new ImageSpan(context, ICONS[i]), at, at + CODES[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
