/*
 * Connects UserInfo_M_to_W_Activity to its layout through ButterKnife. bind looks up each view by
 * resource id in source, casts it to the type of the matching target field and stores it. For
 * eight ids it also attaches a click listener that forwards to target.onClick. unbind clears the
 * same set of fields afterwards. bind must run before the target touches any of these fields,
 * since this code is where they are assigned.
 */
package com.calmenix.xspzb.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calmenix.xspzb.R;

/**
 * Typed on T so one binder serves the activity or any subclass of it. ButterKnife calls bind with
 * a Finder that knows whether source is an activity, a view or a dialog, and looks views up
 * accordingly.
 */
public class UserInfo_M_to_W_Activity$$ViewBinder<T extends com.calmenix.xspzb.ui.activity.UserInfo_M_to_W_Activity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // A single View local is reused for every lookup. The cast result goes into the target
        // field, while view itself is kept only to attach click listeners.
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // absent from source, so every view listed here must exist in the layout. castView
        // likewise fails if the view is not of the field's declared type, for example if text_auth
        // were not an ImageView.
        view = finder.findRequiredView(source, R.id.text_user_nick, "field 'text_user_nick'");
        target.text_user_nick = finder.castView(view, R.id.text_user_nick, "field 'text_user_nick'");
        view = finder.findRequiredView(source, R.id.text_auth, "field 'text_auth'");
        target.text_auth = finder.castView(view, R.id.text_auth, "field 'text_auth'");
        view = finder.findRequiredView(source, R.id.image_user_info_head, "field 'image_user_info_head'");
        target.image_user_info_head = finder.castView(view, R.id.image_user_info_head, "field 'image_user_info_head'");
        view = finder.findRequiredView(source, R.id.image_user_head_blur, "field 'image_user_head_blur'");
        target.image_user_head_blur = finder.castView(view, R.id.image_user_head_blur, "field 'image_user_head_blur'");
        view = finder.findRequiredView(source, R.id.layout_bottom, "field 'layout_bottom'");
        target.layout_bottom = finder.castView(view, R.id.layout_bottom, "field 'layout_bottom'");
        // Ids bound to both a field and the click method carry a description naming both, so a
        // missing view reports every binding that needed it.
        view = finder.findRequiredView(source, R.id.layout_chat, "field 'layout_chat' and method 'onClick'");
        target.layout_chat = finder.castView(view, R.id.layout_chat, "field 'layout_chat'");
        // DebouncingOnClickListener filters clicks that arrive in quick succession before calling
        // doClick. This helps keep a fast double tap from running onClick twice, for example
        // opening two call screens.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              // Each listener forwards only the clicked view. target.onClick dispatches on its id,
              // so the ids wired here must match the switch cases there.
              target.onClick(p0);
            }
          });
        // Same pattern as layout_chat: the view is stored in a field and also forwards its clicks
        // to onClick.
        view = finder.findRequiredView(source, R.id.layout_av, "field 'layout_av' and method 'onClick'");
        target.layout_av = finder.castView(view, R.id.layout_av, "field 'layout_av'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.text_user_id, "field 'text_user_id'");
        target.text_user_id = finder.castView(view, R.id.text_user_id, "field 'text_user_id'");
        view = finder.findRequiredView(source, R.id.text_user_height, "field 'text_user_height'");
        target.text_user_height = finder.castView(view, R.id.text_user_height, "field 'text_user_height'");
        view = finder.findRequiredView(source, R.id.text_user_weight, "field 'text_user_weight'");
        target.text_user_weight = finder.castView(view, R.id.text_user_weight, "field 'text_user_weight'");
        view = finder.findRequiredView(source, R.id.text_user_bwh, "field 'text_user_bwh'");
        target.text_user_bwh = finder.castView(view, R.id.text_user_bwh, "field 'text_user_bwh'");
        view = finder.findRequiredView(source, R.id.text_user_type, "field 'text_user_type'");
        target.text_user_type = finder.castView(view, R.id.text_user_type, "field 'text_user_type'");
        view = finder.findRequiredView(source, R.id.text_atten, "field 'text_atten'");
        target.text_atten = finder.castView(view, R.id.text_atten, "field 'text_atten'");
        // layout_atten both holds the follow row and triggers onClick. Its label text lives in the
        // separate text_atten field bound just above.
        view = finder.findRequiredView(source, R.id.layout_atten, "field 'layout_atten' and method 'onClick'");
        target.layout_atten = finder.castView(view, R.id.layout_atten, "field 'layout_atten'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.layout_sex_color, "field 'layout_sex_color'");
        target.layout_sex_color = finder.castView(view, R.id.layout_sex_color, "field 'layout_sex_color'");
        view = finder.findRequiredView(source, R.id.image_sex, "field 'image_sex'");
        target.image_sex = finder.castView(view, R.id.image_sex, "field 'image_sex'");
        view = finder.findRequiredView(source, R.id.text_age, "field 'text_age'");
        target.text_age = finder.castView(view, R.id.text_age, "field 'text_age'");
        view = finder.findRequiredView(source, R.id.text_cost, "field 'text_cost'");
        target.text_cost = finder.castView(view, R.id.text_cost, "field 'text_cost'");
        view = finder.findRequiredView(source, R.id.layout_top, "field 'layout_top'");
        target.layout_top = finder.castView(view, R.id.layout_top, "field 'layout_top'");
        view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
        target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
        view = finder.findRequiredView(source, R.id.video_layout, "field 'video_layout'");
        target.video_layout = finder.castView(view, R.id.video_layout, "field 'video_layout'");
        view = finder.findRequiredView(source, R.id.image_preview, "field 'image_preview'");
        target.image_preview = finder.castView(view, R.id.image_preview, "field 'image_preview'");
        // The play button is kept as a field as well as a click target, because the activity
        // changes its icon and visibility during playback.
        view = finder.findRequiredView(source, R.id.btn_video_play, "field 'btn_video_play' and method 'onClick'");
        target.btn_video_play = finder.castView(view, R.id.btn_video_play, "field 'btn_video_play'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        // The video widgets come from a third-party library. castView only checks that the found
        // views are a UniversalVideoView and a UniversalMediaController.
        view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
        target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
        view = finder.findRequiredView(source, R.id.media_controller, "field 'media_controller'");
        target.media_controller = finder.castView(view, R.id.media_controller, "field 'media_controller'");
        // back, more, layout_price and layout_star are click-only. They get a listener but no
        // field, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.more, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.layout_price, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.layout_star, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
      }

    /**
     * Sets to null exactly the 25 fields assigned in bind, releasing the target's view references.
     * The click listeners installed in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.text_user_nick = null;
        target.text_auth = null;
        target.image_user_info_head = null;
        target.image_user_head_blur = null;
        target.layout_bottom = null;
        target.layout_chat = null;
        target.layout_av = null;
        target.text_user_id = null;
        target.text_user_height = null;
        target.text_user_weight = null;
        target.text_user_bwh = null;
        target.text_user_type = null;
        target.text_atten = null;
        target.layout_atten = null;
        target.layout_sex_color = null;
        target.image_sex = null;
        target.text_age = null;
        target.text_cost = null;
        target.layout_top = null;
        target.ratingBar = null;
        target.video_layout = null;
        target.image_preview = null;
        target.btn_video_play = null;
        target.videoView = null;
        target.media_controller = null;
      }
  }
