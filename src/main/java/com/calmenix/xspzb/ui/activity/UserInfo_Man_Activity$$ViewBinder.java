/*
 * Binds the profile activity's views to its fields and its click handler through ButterKnife. bind
 * finds each id in source, casts it to the field's declared type and stores it on target. It then
 * attaches a debouncing click listener to five ids, and every one of them forwards to
 * target.onClick. unbind nulls the same seventeen fields so the activity stops holding those
 * views, while the click listeners stay on the views. Every lookup is required, so bind only works
 * once the layout holding these ids is in place.
 */
package com.calmenix.xspzb.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmenix.xspzb.R;

public class UserInfo_Man_Activity$$ViewBinder<T extends com.calmenix.xspzb.ui.activity.UserInfo_Man_Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and castView throws when the view is
   * not of the field's type. A layout that drops or retypes any of these ids therefore fails here,
   * instead of leaving a null field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only names the field or method, for the message ButterKnife builds when
    // the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.text_user_nick, "field 'text_user_nick'");
    target.text_user_nick = finder.castView(view, R.id.text_user_nick, "field 'text_user_nick'");
    // image_user_info_head is looked up twice: here for the field and again below for its click
    // listener. Both lookups find the same view in source.
    view = finder.findRequiredView(source, R.id.image_user_info_head, "field 'image_user_info_head'");
    target.image_user_info_head = finder.castView(view, R.id.image_user_info_head, "field 'image_user_info_head'");
    view = finder.findRequiredView(source, R.id.text_user_id, "field 'text_user_id'");
    target.text_user_id = finder.castView(view, R.id.text_user_id, "field 'text_user_id'");
    view = finder.findRequiredView(source, R.id.text_user_height, "field 'text_user_height'");
    target.text_user_height = finder.castView(view, R.id.text_user_height, "field 'text_user_height'");
    view = finder.findRequiredView(source, R.id.text_user_weight, "field 'text_user_weight'");
    target.text_user_weight = finder.castView(view, R.id.text_user_weight, "field 'text_user_weight'");
    view = finder.findRequiredView(source, R.id.text_user_like, "field 'text_user_like'");
    target.text_user_like = finder.castView(view, R.id.text_user_like, "field 'text_user_like'");
    view = finder.findRequiredView(source, R.id.text_user_aim, "field 'text_user_aim'");
    target.text_user_aim = finder.castView(view, R.id.text_user_aim, "field 'text_user_aim'");
    view = finder.findRequiredView(source, R.id.text_user_hobby, "field 'text_user_hobby'");
    target.text_user_hobby = finder.castView(view, R.id.text_user_hobby, "field 'text_user_hobby'");
    view = finder.findRequiredView(source, R.id.text_user_type, "field 'text_user_type'");
    target.text_user_type = finder.castView(view, R.id.text_user_type, "field 'text_user_type'");
    view = finder.findRequiredView(source, R.id.text_user_bwh, "field 'text_user_bwh'");
    target.text_user_bwh = finder.castView(view, R.id.text_user_bwh, "field 'text_user_bwh'");
    view = finder.findRequiredView(source, R.id.layout_boy_info, "field 'layout_boy_info'");
    target.layout_boy_info = finder.castView(view, R.id.layout_boy_info, "field 'layout_boy_info'");
    view = finder.findRequiredView(source, R.id.layout_girl_info, "field 'layout_girl_info'");
    target.layout_girl_info = finder.castView(view, R.id.layout_girl_info, "field 'layout_girl_info'");
    view = finder.findRequiredView(source, R.id.layout_sex_color, "field 'layout_sex_color'");
    target.layout_sex_color = finder.castView(view, R.id.layout_sex_color, "field 'layout_sex_color'");
    view = finder.findRequiredView(source, R.id.image_sex, "field 'image_sex'");
    target.image_sex = finder.castView(view, R.id.image_sex, "field 'image_sex'");
    view = finder.findRequiredView(source, R.id.text_age, "field 'text_age'");
    target.text_age = finder.castView(view, R.id.text_age, "field 'text_age'");
    view = finder.findRequiredView(source, R.id.text_balance, "field 'text_balance'");
    target.text_balance = finder.castView(view, R.id.text_balance, "field 'text_balance'");
    view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
    target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
    // All five clickable ids go to the same onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    // DebouncingOnClickListener drops further clicks on any debouncing listener until the main
    // thread has re-enabled them. A quick double tap therefore reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The avatar both shows the user's picture and opens the photo choice, so it is bound as a
    // field and also as a click source.
    view = finder.findRequiredView(source, R.id.image_user_info_head, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared, the same set bind filled. The listeners set in bind are
   * left on their views.
   */
  @Override public void unbind(T target) {
    target.text_user_nick = null;
    target.image_user_info_head = null;
    target.text_user_id = null;
    target.text_user_height = null;
    target.text_user_weight = null;
    target.text_user_like = null;
    target.text_user_aim = null;
    target.text_user_hobby = null;
    target.text_user_type = null;
    target.text_user_bwh = null;
    target.layout_boy_info = null;
    target.layout_girl_info = null;
    target.layout_sex_color = null;
    target.image_sex = null;
    target.text_age = null;
    target.text_balance = null;
    target.layout_top = null;
  }
}
