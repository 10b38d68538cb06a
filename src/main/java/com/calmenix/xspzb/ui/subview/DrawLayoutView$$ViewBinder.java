/*
 * Wires a DrawLayoutView to its layout. bind finds each view by id, stores five of them in the
 * target's fields, and sends clicks from five views to target.Onclick through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears only those fields.
 */
package com.calmenix.xspzb.ui.subview;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.widget.image.CircularImage;

public class DrawLayoutView$$ViewBinder<T extends DrawLayoutView> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the source
        // view.
        view = finder.findRequiredView(source, R.id.iv_face, "field 'iv_face' and method 'Onclick'");
        target.iv_face = finder.castView(view, R.id.iv_face, "field 'iv_face'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        // tv_nick and tv_msg_num are only stored as fields, with no click handler.
        view = finder.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'");
        target.tv_nick = finder.castView(view, R.id.tv_nick, "field 'tv_nick'");
        view = finder.findRequiredView(source, R.id.tv_hot, "field 'tv_hot' and method 'Onclick'");
        target.tv_hot = finder.castView(view, R.id.tv_hot, "field 'tv_hot'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_attention, "field 'tv_attention' and method 'Onclick'");
        target.tv_attention = finder.castView(view, R.id.tv_attention, "field 'tv_attention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_msg_num, "field 'tv_msg_num'");
        target.tv_msg_num = finder.castView(view, R.id.tv_msg_num, "field 'tv_msg_num'");
        // tv_setting and rl_msg are bound for clicks only, with no field on the target.
        view = finder.findRequiredView(source, R.id.tv_setting, "method 'Onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_msg, "method 'Onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
    }

    /**
     * Only the five fields are cleared; the click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.iv_face = null;
        target.tv_nick = null;
        target.tv_hot = null;
        target.tv_attention = null;
        target.tv_msg_num = null;
    }
}
