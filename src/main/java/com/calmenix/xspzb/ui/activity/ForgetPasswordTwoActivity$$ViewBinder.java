/*
 * Binds ForgetPasswordTwoActivity's two password fields and two clear icons to the layout. Clicks
 * on those icons and on the back and next views go to target.onViewClick through debouncing
 * listeners. The back and next views get a listener but no field, so unbind nulls only the four
 * fields.
 */
package com.calmenix.xspzb.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmenix.xspzb.R;

public class ForgetPasswordTwoActivity$$ViewBinder<T extends ForgetPasswordTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so all six ids must
    // be present in the layout.
    view = finder.findRequiredView(source, R.id.forget_two_new_et, "field 'mNewEt'");
    target.mNewEt = finder.castView(view, R.id.forget_two_new_et, "field 'mNewEt'");
    view = finder.findRequiredView(source, R.id.forget_two_again_et, "field 'mAgainEt'");
    target.mAgainEt = finder.castView(view, R.id.forget_two_again_et, "field 'mAgainEt'");
    view = finder.findRequiredView(source, R.id.image_text_clear_1, "field 'image_text_clear_1' and method 'onViewClick'");
    target.image_text_clear_1 = finder.castView(view, R.id.image_text_clear_1, "field 'image_text_clear_1'");
    // Debouncing drops a repeat click that comes before the listener has re-enabled itself on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_text_clear_2, "field 'image_text_clear_2' and method 'onViewClick'");
    target.image_text_clear_2 = finder.castView(view, R.id.image_text_clear_2, "field 'image_text_clear_2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Listener only: this view is looked up and wired but stored in no field, so target holds no
    // reference to it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_two_next_tv, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mNewEt = null;
    target.mAgainEt = null;
    target.image_text_clear_1 = null;
    target.image_text_clear_2 = null;
  }
}
