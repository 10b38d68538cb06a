/*
 * Connects the main activity to its layout: bind looks up each view by resource id, stores it in
 * the activity's field and attaches listeners that forward to the activity's onClick,
 * onPageStateChanged and onPageSelected. unbind clears the stored view fields afterwards. The
 * description strings passed with each lookup only label the field or method in the error raised
 * when a required view is absent from the layout.
 */
package com.calmenix.xspzb.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmenix.xspzb.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is not in the layout, so the layout must contain
   * all twelve field views and tv_auth. The view and its cast go to the field before the listener
   * is attached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'onClick'");
    target.more = finder.castView(view, R.id.more, "field 'more'");
    // DebouncingOnClickListener drops clicks that follow another debounced click too closely, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_marquee, "field 'text_marquee' and method 'onClick'");
    target.text_marquee = finder.castView(view, R.id.text_marquee, "field 'text_marquee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.image_userhead, "field 'image_userhead' and method 'onClick'");
    target.image_userhead = finder.castView(view, R.id.image_userhead, "field 'image_userhead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_msg_num, "field 'text_msg_num'");
    target.text_msg_num = finder.castView(view, R.id.text_msg_num, "field 'text_msg_num'");
    view = finder.findRequiredView(source, R.id.viewpager_main,
        "field 'viewpager_main', method 'onPageStateChanged', and method 'onPageSelected'");
    target.viewpager_main = finder.castView(view, R.id.viewpager_main, "field 'viewpager_main'");
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int p0) {
        target.onPageStateChanged(p0);
      }

      @Override public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override public void onPageSelected(int p0) {
        target.onPageSelected(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_auth, "field 'layout_auth'");
    target.layout_auth = finder.castView(view, R.id.layout_auth, "field 'layout_auth'");
    view = finder.findRequiredView(source, R.id.layout_main_tip, "field 'layout_main_tip' and method 'onClick'");
    target.layout_main_tip = finder.castView(view, R.id.layout_main_tip, "field 'layout_main_tip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_auth, "field 'btn_auth' and method 'onClick'");
    target.btn_auth = finder.castView(view, R.id.btn_auth, "field 'btn_auth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
    target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'left_drawer'");
    target.left_drawer = finder.castView(view, R.id.left_drawer, "field 'left_drawer'");
    view = finder.findRequiredView(source, R.id.layout_tip, "field 'layout_tip' and method 'onClick'");
    target.layout_tip = finder.castView(view, R.id.layout_tip, "field 'layout_tip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_auth gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_auth, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the view fields set in bind. The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.more = null;
    target.text_marquee = null;
    target.title_name = null;
    target.image_userhead = null;
    target.text_msg_num = null;
    target.viewpager_main = null;
    target.layout_auth = null;
    target.layout_main_tip = null;
    target.btn_auth = null;
    target.drawer_layout = null;
    target.left_drawer = null;
    target.layout_tip = null;
  }
}
