/*
 * Connects Register_Simple_Activity's annotated fields and onclick handler to its layout. bind
 * looks up each required view by id, stores five of them in the target's fields, and attaches a
 * debouncing listener to five views. Each listener forwards to onclick, which switches on the view
 * id. unbind clears the five stored fields, so bind must run before any of them is used.
 */
package com.calmenix.xspzb.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmenix.xspzb.R;

public class Register_Simple_Activity$$ViewBinder<T extends Register_Simple_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the description string names the field or
    // method in that error.
    view = finder.findRequiredView(source, R.id.title_name, "field 'title_name'");
    target.title_name = finder.castView(view, R.id.title_name, "field 'title_name'");
    view = finder.findRequiredView(source, R.id.tv_boy, "field 'tv_boy'");
    target.tv_boy = finder.castView(view, R.id.tv_boy, "field 'tv_boy'");
    view = finder.findRequiredView(source, R.id.tv_girl, "field 'tv_girl'");
    target.tv_girl = finder.castView(view, R.id.tv_girl, "field 'tv_girl'");
    view = finder.findRequiredView(source, R.id.text_protocol, "field 'text_protocol' and method 'onclick'");
    target.text_protocol = finder.castView(view, R.id.text_protocol, "field 'text_protocol'");
    // The debouncing listener ignores repeated clicks fired in quick succession, so a double tap
    // on submit cannot open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_apk_download, "field 'check_apk_download'");
    target.check_apk_download = finder.castView(view, R.id.check_apk_download, "field 'check_apk_download'");
    view = finder.findRequiredView(source, R.id.back, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The sex buttons get only listeners; the tv_boy and tv_girl views bound above are the labels
    // that changeColor recolours after each choice.
    view = finder.findRequiredView(source, R.id.btn_sex_choose_boy, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sex_choose_girl, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Listeners stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.title_name = null;
    target.tv_boy = null;
    target.tv_girl = null;
    target.text_protocol = null;
    target.check_apk_download = null;
  }
}
