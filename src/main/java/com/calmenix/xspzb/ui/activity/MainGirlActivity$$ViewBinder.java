/*
 * Connects the views of the screen's layout to the target activity's fields, and sends clicks on
 * the back, clock and bell views to its single onClick method. bind runs with the inflated layout
 * as source and fills each field in turn. unbind clears the same fields afterwards. Every lookup
 * is required, so a layout missing any of these ids makes binding fail rather than leave a null
 * field.
 */
package com.calmenix.xspzb.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.calmenix.xspzb.R;

public class MainGirlActivity$$ViewBinder<T extends MainGirlActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id is looked up first, then castView checks the view against the field's type. The
     * string passed along is the description used in the failure message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
        target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
        view = finder.findRequiredView(source, R.id.text_msg_num, "field 'text_msg_num'");
        target.text_msg_num = finder.castView(view, R.id.text_msg_num, "field 'text_msg_num'");
        view = finder.findRequiredView(source, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
        target.recyclerview_refresh = finder.castView(view, R.id.recyclerview_refresh, "field 'recyclerview_refresh'");
        view = finder.findRequiredView(source, R.id.recyclerview_list, "field 'recyclerview_list'");
        target.recyclerview_list = finder.castView(view, R.id.recyclerview_list, "field 'recyclerview_list'");
        view = finder.findRequiredView(source, R.id.btn_clock, "field 'btn_clock' and method 'onClick'");
        target.btn_clock = finder.castView(view, R.id.btn_clock, "field 'btn_clock'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_clock, "field 'text_clock'");
        target.text_clock = finder.castView(view, R.id.text_clock, "field 'text_clock'");
        view = finder.findRequiredView(source, R.id.image_clock_gif, "field 'image_clock_gif'");
        target.image_clock_gif = finder.castView(view, R.id.image_clock_gif, "field 'image_clock_gif'");
        // The bell has no field, only a listener, which is why unbind does not mention it.
        view = finder.findRequiredView(source, R.id.bell, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the eight fields are nulled; the listeners set in bind stay on their views.
     */
    @Override public void unbind(T target) {
        target.back = null;
        target.title_name = null;
        target.text_msg_num = null;
        target.recyclerview_refresh = null;
        target.recyclerview_list = null;
        target.btn_clock = null;
        target.text_clock = null;
        target.image_clock_gif = null;
    }
}
