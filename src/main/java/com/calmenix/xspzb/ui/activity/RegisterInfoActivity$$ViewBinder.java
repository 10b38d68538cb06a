/*
 * Connects RegisterInfoActivity's annotated fields and click handler to its layout. bind looks up
 * each view by id, stores five of them in the target's fields, and attaches a debouncing click
 * listener to five views. Each listener forwards to onViewClick, which then switches on the view
 * id. unbind clears the five fields. bind must run after the layout is set, because every lookup
 * is required.
 */
package com.calmenix.xspzb.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmenix.xspzb.R;

public class RegisterInfoActivity$$ViewBinder<T extends com.calmenix.xspzb.ui.activity.RegisterInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = finder.findRequiredView(source, R.id.image_head_select, "field 'image_head_select' and method 'onViewClick'");
    target.image_head_select = finder.castView(view, R.id.image_head_select, "field 'image_head_select'");
    // DebouncingOnClickListener drops repeated clicks fired in quick succession, so a double tap
    // on the head image does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_nick, "field 'edit_nick'");
    target.edit_nick = finder.castView(view, R.id.edit_nick, "field 'edit_nick'");
    view = finder.findRequiredView(source, R.id.text_boy, "field 'text_boy' and method 'onViewClick'");
    target.text_boy = finder.castView(view, R.id.text_boy, "field 'text_boy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_girl, "field 'text_girl' and method 'onViewClick'");
    target.text_girl = finder.castView(view, R.id.text_girl, "field 'text_girl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_apk_download, "field 'check_apk_download'");
    target.check_apk_download = finder.castView(view, R.id.check_apk_download, "field 'check_apk_download'");
    // back and btn_go_main get only a listener and no field, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_go_main, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.image_head_select = null;
    target.edit_nick = null;
    target.text_boy = null;
    target.text_girl = null;
    target.check_apk_download = null;
  }
}
