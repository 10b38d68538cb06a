/*
 * Wraps a platform Dialog built from a fixed layout; its message view and two buttons are looked
 * up by id. Setters return this, so configuration can be chained before show. A button keeps its
 * layout state until setPositiveButton or setNegativeButton sets its text and makes it visible. A
 * click runs the caller's listener first and then dismisses the dialog.
 */
package com.calmenix.xspzb.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calmenix.xspzb.R;

/**
 * 提示对话框：消息和最多两个按钮，点按钮先执行监听再关闭
 */
public class NormalDialog {
    private final Dialog dialog;
    /**
     * Package-visible so AlertDialog can write into the message view.
     */
    final TextView txt_msg;

    public NormalDialog(Context context) {
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(R.layout.view_normal_dialog);
        txt_msg = (TextView) dialog.findViewById(R.id.txt_msg);
    }

    public NormalDialog builder() {
        return this;
    }

    public NormalDialog setMsgCenter() {
        txt_msg.setGravity(Gravity.CENTER);
        return this;
    }

    /**
     * html: the message is HTML markup rather than plain text.
     */
    public NormalDialog setMsg(String msg, boolean html) {
        // With html true, tags in msg are rendered. With false, text such as "<b>" shows
        // literally.
        txt_msg.setText(html ? Html.fromHtml(msg) : msg);
        return this;
    }

    public NormalDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public NormalDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(R.id.btn_pos, text, listener);
    }

    public NormalDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(R.id.btn_neg, text, listener);
    }

    /**
     * Calling this again for the same button replaces its text and listener, since a view keeps
     * one click listener.
     */
    private NormalDialog setButton(int id, String text, final View.OnClickListener listener) {
        Button button = (Button) dialog.findViewById(id);
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener still dismisses. The listener runs while the dialog is still
                // showing.
                if (listener != null) listener.onClick(v);
                dismiss();
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
