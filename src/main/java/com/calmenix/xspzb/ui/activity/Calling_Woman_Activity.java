/*
 * Answers an incoming video invitation carried by a VideoNotificationModel extra: it shows the
 * caller, offers agree and refuse, and sends the reply for the room. Agreeing first records the
 * current user as the serving side and the caller as the consuming side, the pair AvActivity later
 * reads to find its peer.
 */
package com.calmenix.xspzb.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.dao.UserDao;
import com.calmenix.xspzb.model.getui.VideoNotificationModel;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.net.task.VideoReplyTask;
import com.calmenix.xspzb.widget.glide.GlideCircleTransform;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;

/**
 * 女神接听视频申请页面
 */
public class Calling_Woman_Activity extends BaseActivity implements View.OnClickListener {
    VideoNotificationModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling);
        // StartActivity can open this screen straight from a launch with a notification extra, so
        // the logged-in user is loaded from UserDao when it is not yet set.
        if (F.user == null) {
            F.user = UserDao.getInstance(this).getUser();
        }
        model = (VideoNotificationModel) getIntent().getSerializableExtra("com.calmenix.xspzb.EXTRA_BUNDLE");
        showCaller(this, model.getFace(), model.getNick());
        ((TextView) findViewById(R.id.text_tip)).setText("邀请你视频聊天");
        ((TextView) findViewById(R.id.btn_refuse)).setText("拒绝");
        findViewById(R.id.btn_refuse).setOnClickListener(this);
        findViewById(R.id.btn_agree).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_agree).setOnClickListener(this);
    }

    /**
     * Fills the face and nick of the shared calling layout.
     */
    static void showCaller(BaseActivity activity, String face, String nick) {
        GlideImageUtil.setPhotoFast(activity, GlideCircleTransform.getInstance(activity), face,
                (ImageView) activity.findViewById(R.id.image_user_head), R.drawable.photo_default);
        ((TextView) activity.findViewById(R.id.text_nick)).setText(nick);
    }

    @Override
    public void onClick(View v) {
        // Only agree and refuse have this listener, so any id other than agree means a refusal.
        boolean agree = v.getId() == R.id.btn_agree;
        if (agree) {
            F.user_serve = F.user;
            F.user_consumed = new UserModel();
            F.user_consumed.setUserId(model.getConsumeUserId());
            F.user_consumed.setNick(model.getNick());
            F.user_consumed.setFace(model.getFace());
        }
        // The reply is sent for both buttons, and agree tells the two apart.
        new VideoReplyTask(this).request(model.getRoomId(), agree);
    }
}
