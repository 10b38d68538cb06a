/*
 * Connects ForgetPasswordOneActivity's view fields and its onclick handler to the inflated layout.
 * bind looks up each view by id in source through the Finder and casts it into the matching field.
 * For the get-code, next, back and clear views it also installs a debouncing listener that
 * forwards the click to target.onclick. unbind later nulls every field that bind set.
 */
package com.calmenix.xspzb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmenix.xspzb.R;

public class ForgetPasswordOneActivity$$ViewBinder<T extends ForgetPasswordOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these seven ids breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.forget_one_phone_et, "field 'mPhoneEt'");
    target.mPhoneEt = finder.castView(view, R.id.forget_one_phone_et, "field 'mPhoneEt'");
    view = finder.findRequiredView(source, R.id.forget_one_code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.forget_one_code_et, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.forget_one_get_code_tv, "field 'mGetCodeTv' and method 'onclick'");
    target.mGetCodeTv = finder.castView(view, R.id.forget_one_get_code_tv, "field 'mGetCodeTv'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself on the
    // main thread, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_one_next_tv, "field 'mNextTv' and method 'onclick'");
    target.mNextTv = finder.castView(view, R.id.forget_one_next_tv, "field 'mNextTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_name, "field 'titleTv'");
    // castView casts to the field's declared type, TextView here, so the view with this id in the
    // layout must be a TextView or a subclass of it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onclick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_text_clear, "field 'image_text_clear' and method 'onclick'");
    target.image_text_clear = finder.castView(view, R.id.image_text_clear, "field 'image_text_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views and still refer to
    // target.
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mGetCodeTv = null;
    target.mNextTv = null;
    target.titleTv = null;
    target.back = null;
    target.image_text_clear = null;
  }
}
