/*
 * Narrows NormalDialog's chainable setters to return AlertDialog, so a chain can still reach
 * setColorMsg. Adds plain and partly coloured messages. Each override only delegates to the parent
 * and returns this.
 */
package com.calmenix.xspzb.widget.dialog;

import android.content.Context;
import android.view.View;

import com.calmenix.xspzb.util.AiAiUtil;

/**
 * 确认对话框，可部分着色的消息
 */
public class AlertDialog extends NormalDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    @Override
    public AlertDialog builder() {
        return this;
    }

    @Override
    public AlertDialog setMsgCenter() {
        super.setMsgCenter();
        return this;
    }

    public AlertDialog setMsg(String msg) {
        // Plain text, never interpreted as HTML.
        setMsg(msg, false);
        return this;
    }

    /**
     * Shows prefix + colored + suffix, the middle part in the colour.
     */
    public AlertDialog setColorMsg(String prefix, String colored, String suffix, int color) {
        // Writes into the parent's package-visible message view, so this class must stay in
        // NormalDialog's package.
        AiAiUtil.setSpanText(txt_msg, prefix, colored, suffix, color);
        return this;
    }

    @Override
    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }
}
