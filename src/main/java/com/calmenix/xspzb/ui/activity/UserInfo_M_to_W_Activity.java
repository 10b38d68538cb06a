/*
 * Shows another user's profile. onCreate requests the profile by the tUserId extra. initData then
 * fills the header, measurements, rating, price and follow label from a UserWrap, and setImage
 * decides whether the optional video area is shown. Clicks go through onClick, which toggles
 * following via attenUser and attenActionSuccess, opens a call screen when the viewer's coins
 * cover the price, and plays or pauses the video. The playback position is shared through
 * mSeekPosition: onPause records it, instance state saves and restores it, and the next play seeks
 * to it.
 */
package com.calmenix.xspzb.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.enums.AuthStateEnum;
import com.calmenix.xspzb.model.user.UserModel;
import com.calmenix.xspzb.model.user.UserWrap;
import com.calmenix.xspzb.net.task.AttenUserTask;
import com.calmenix.xspzb.net.task.UserInfoTask;
import com.calmenix.xspzb.util.AiAiUtil;
import com.calmenix.xspzb.util.StringUtil;
import com.calmenix.xspzb.util.SystemUtil;
import com.calmenix.xspzb.widget.dialog.CircularProgressDrawable;
import com.calmenix.xspzb.widget.dialog.NormalDialog;
import com.calmenix.xspzb.widget.glide.GlideCircleTransform;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;
import com.calmenix.xspzb.widget.image.CircularImage;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

/**
 * 男用户点击女用户弹出用户详情
 * 聊天
 *
 */
public class UserInfo_M_to_W_Activity extends BaseActivity implements UniversalVideoView.VideoViewCallback {

    /**
     * These fields are filled by ButterKnife.bind(this) in onCreate and are null before that call.
     */
    @Bind(R.id.text_user_nick)
    TextView text_user_nick;

    @Bind(R.id.text_auth)
    ImageView text_auth;

    @Bind(R.id.image_user_info_head)
    CircularImage image_user_info_head;

    @Bind(R.id.image_user_head_blur)
    ImageView image_user_head_blur;

    @Bind(R.id.layout_bottom)
    LinearLayout layout_bottom;

    @Bind(R.id.layout_chat)
    LinearLayout layout_chat;

    @Bind(R.id.layout_av)
    LinearLayout layout_av;

    @Bind(R.id.text_user_id)
    TextView text_user_id;

    @Bind(R.id.text_user_height)
    TextView text_user_height;

    @Bind(R.id.text_user_weight)
    TextView text_user_weight;

    @Bind(R.id.text_user_bwh)
    TextView text_user_bwh;

    @Bind(R.id.text_user_type)
    TextView text_user_type;

    @Bind(R.id.text_atten)
    TextView text_atten;

    @Bind(R.id.layout_atten)
    LinearLayout layout_atten;

    @Bind(R.id.layout_sex_color)
    LinearLayout layout_sex_color;

    @Bind(R.id.image_sex)
    ImageView image_sex;

    @Bind(R.id.text_age)
    TextView text_age;

    @Bind(R.id.text_cost)
    TextView text_cost;

    @Bind(R.id.layout_top)
    RelativeLayout layout_top;

    @Bind(R.id.ratingBar)
    RatingBar ratingBar;

    @Bind(R.id.video_layout)
    FrameLayout video_layout;

    @Bind(R.id.image_preview)
    ImageView image_preview;

    @Bind(R.id.btn_video_play)
    ImageView btn_video_play;

    @Bind(R.id.videoView)
    UniversalVideoView videoView;

    @Bind(R.id.media_controller)
    UniversalMediaController media_controller;


    /**
     * user and userWrap stay null until initData receives a non-null UserWrap. The call branch of
     * onClick and setImage read user without a check, so they depend on initData having run.
     */
    UserModel user;

    UserWrap userWrap;

    boolean isAVing = false;  //判斷是否直接進行視頻聊天

    @OnClick(
            {
                    R.id.layout_atten,
                    R.id.layout_av,
                    R.id.back,
                    R.id.more,
                    R.id.layout_price,
                    R.id.layout_chat,
                    R.id.layout_star,
                    R.id.btn_video_play
            }
    )
    void onClick(View v) {
        // Dispatches on the clicked view's id. An id with no case here does nothing.
        switch (v.getId()) {
            case R.id.layout_chat:
                showCustomToast("敬请期待!");
                break;
            case R.id.layout_atten://关注
                // Requests the opposite of the current follow state, so when isFollow is true the
                // request unfollows. Nothing happens until the profile and its ext data are
                // loaded.
                if (userWrap != null && userWrap.getExt() != null && userWrap.getUser() != null)
                    attenUser(userWrap.getUser().getUserId(), !userWrap.getExt().isFollow());
                break;
            case R.id.layout_av:
                // A call is allowed when the price is at most the viewer's coin balance. With a
                // price of 10, a balance of 10 passes, while a balance of 9 shows the recharge
                // dialog instead.
                if (user.getRatePrice() <= F.user.getAiCoin()) {
                    if (SystemUtil.isNetworkConnected(this)) {
                        // The call screen receives position -1 and the full user model as extras.
                        startActivity(new Intent(this, Calling_Man_Activity.class).putExtra("position", -1).putExtra("user", user));
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.notify_no_network), Toast.LENGTH_SHORT).show();
                    }
                } else showRechargeDialog();
                break;
            case R.id.back:
                this.finish();
                break;
            case R.id.layout_star:
                new NormalDialog(this).builder()
                        .setMsgCenter()
                        .setMsg("用户和主播最近五次成功聊天(每次超过2分钟)所产生的星级评价的平均值", false)
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
            case R.id.btn_video_play:
                // Pausing shows the preview image and play button over the video again; starting
                // hides them.
                if (videoView.isPlaying()) {
                    btn_video_play.setVisibility(View.VISIBLE);
                    image_preview.setVisibility(View.VISIBLE);
                    videoView.pause();
                } else {
                    btn_video_play.setVisibility(View.GONE);
                    image_preview.setVisibility(View.GONE);
                    if (mSeekPosition > 0) {//回到离开或重建前播放到的位置
                        videoView.seekTo(mSeekPosition);
                        // The saved position is cleared after one use, so later pause and play
                        // toggles continue from the player's own position instead of seeking back.
                        mSeekPosition = 0;
                    }
                    videoView.start();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_man_to_woman);
        ButterKnife.bind(this);

        // The screen is locked to portrait; the square areas sized later are all based on
        // mScreenWidth.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        // A missing tUserId extra requests id 0. isAVing is read from the intent here and is used
        // by initData to hide the chat and call buttons.
        new UserInfoTask(this).request(getIntent().getLongExtra("tUserId", 0));
        isAVing = getIntent().getBooleanExtra("isAVing", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Does nothing for a null wrapper. It expects userWrap.getExt() to be non-null, since the
     * follow label reads it without a check.
     */
    public void initData(UserWrap userWrap) {
        if (userWrap != null) {
            this.userWrap = userWrap;
            user = userWrap.getUser();
            ratingBar.setRating(AiAiUtil.getGirlRating(user.getStarLevel()));
            // The bottom action bar is hidden when the profile is the viewer's own, matched by
            // user id against F.user.
            layout_bottom.setVisibility(user.getUserId() == F.user.getUserId() ? View.GONE : View.VISIBLE);
            GlideImageUtil.setPhotoFast(this, GlideCircleTransform.getInstance(this), user.getFace(), image_user_info_head, R.drawable.photo_default);
            text_user_id.setText("ID " + user.getUserId());
            text_user_nick.setText(user.getNick());
            text_user_height.setText(user.getHeight() + "cm");
            text_user_weight.setText(user.getWeight() + "公斤");
            // The price label appears only for a positive price, so 30 shows as "30金币/分钟", while 0
            // or less hides the label.
            if (user.getRatePrice() > 0) {
                text_cost.setVisibility(View.VISIBLE);
                text_cost.setText(user.getRatePrice() + "金币/分钟");
            } else text_cost.setVisibility(View.GONE);
            setImage();//暂时用face代替
            // The header area is made square at the screen width, for example 1080 by 1080 pixels
            // on a 1080-pixel-wide screen.
            RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) layout_top.getLayoutParams();
            llp.width = mScreenWidth;
            llp.height = mScreenWidth;
            layout_top.setLayoutParams(llp);
            // Only a verified (AUTH) user shows the badge.
            text_auth.setVisibility(user.getAuth() == AuthStateEnum.AUTH.getType() ? View.VISIBLE : View.GONE);
            AiAiUtil.setUserSexAndAge(layout_sex_color, text_age, image_sex, user.getBirth(), user.getSex());
            // Joins the three measurements with dashes, so 86, 60 and 88 give "86-60-88".
            text_user_bwh.setText(user.getBust() + "-" + user.getWaistline() + "-" + user.getHipline());
            text_user_type.setText(user.getGirlTypeStr());
            layout_atten.setVisibility(View.VISIBLE);
            text_atten.setText(userWrap.getExt().isFollow() ? "已关注" : "关注");
            // When isAVing is set, the chat and call buttons are both hidden.
            layout_chat.setVisibility(isAVing ? View.GONE : View.VISIBLE);
            layout_av.setVisibility(isAVing ? View.GONE : View.VISIBLE);
        }
    }

    private void setImage() {
        // The blurred background uses the face image, with a default picture chosen by sex. The
        // video area is shown only when ext has a non-blank media URL, and only then is the player
        // set up.
        GlideImageUtil.setPhotoFast(this, null, user.getFace(), image_user_head_blur, AiAiUtil.getHeadDefaultCirclePhoto(user.getSex()));
        if (userWrap != null && userWrap.getExt() != null && !StringUtil.isBlank(userWrap.getExt().getMediaUrl())) {
            initVideo();
            setVideoVisiblity(true);
        } else setVideoVisiblity(false);
    }


    public void attenUser(long tUserId, boolean isFollow) {
        // Only sends the request. The follow flag and label are changed in attenActionSuccess.
        new AttenUserTask(this).request(tUserId, isFollow);
    }

    /**
     * Applies a confirmed follow change to the wrapper, the shared F.attenMap and the label. The
     * map is updated only if it already has an entry for this user, so no new entry is ever added.
     */
    public void attenActionSuccess(boolean isFollow) {
        userWrap.getExt().setFollow(isFollow);
        if (F.attenMap.containsKey(userWrap.getUser().getUserId()))
            F.attenMap.put(userWrap.getUser().getUserId(), isFollow);
        if (isFollow) text_atten.setText("已关注");
        else text_atten.setText("关注");
    }

    private void initVideo() {
        // The same LayoutParams object is given to both videoView and image_preview, so the
        // preview covers exactly the square video area.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) videoView.getLayoutParams();
        flp.width = mScreenWidth;
        flp.height = mScreenWidth;
        videoView.setLayoutParams(flp);
        image_preview.setLayoutParams(flp);
        GlideImageUtil.setPhotoFast(this, null, F.getVideoIcon(userWrap.getExt().getMediaUrl()), image_preview, R.drawable.photo_default);
        // A view holding a spinning circular drawable in the theme color is passed to the media
        // controller as its loading indicator.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        ImageView progress_dialog = (ImageView) view.findViewById(R.id.progress_dialog);
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(getResources().getColor(R.color.theme_n), 5);
        progress_dialog.setImageDrawable(circularProgressDrawable);
        circularProgressDrawable.start();
        media_controller.setOnLoadingView(view);
        videoView.setMediaController(media_controller);
        // Container sizing and the video path are deferred to setVideoAreaSize. The callback and
        // the completion listener are attached right after that call.
        setVideoAreaSize();
        videoView.setVideoViewCallback(this);
        // When playback finishes, the preview image and play icon come back so the video can be
        // started again.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                image_preview.setVisibility(View.VISIBLE);
                btn_video_play.setImageResource(R.drawable.btn_record_play);
                btn_video_play.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setVideoAreaSize() {
        // The work is posted so it runs after the current layout pass. The video path is set only
        // inside this runnable, after the container has been resized to a full-width square.
        video_layout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams videoLayoutParams = video_layout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = mScreenWidth;
                video_layout.setLayoutParams(videoLayoutParams);
                videoView.setVideoPath(userWrap.getExt().getMediaUrl());
                videoView.requestFocus();
            }
        });
    }

    private void setVideoVisiblity(boolean isShow) {
        video_layout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onScaleChange(boolean isFullscreen) {

    }

    /**
     * These player callbacks keep the play button in step with playback. A pause shows the button
     * with the play icon; a start hides it along with the preview.
     */
    @Override
    public void onPause(MediaPlayer mediaPlayer) {
        btn_video_play.setVisibility(View.VISIBLE);
        btn_video_play.setImageResource(R.drawable.btn_record_play_n);
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {
        image_preview.setVisibility(View.GONE);
        btn_video_play.setImageResource(R.drawable.btn_record_pause_n);
        btn_video_play.setVisibility(View.GONE);
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    /**
     * Seek position is saved and restored across state recreation; the next play seeks back to it.
     */
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    /**
     * Holds the position taken from videoView.getCurrentPosition that the next play seeks to; 0
     * means no seek.
     */
    int mSeekPosition = 0;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is missing, which means the next play does not seek.
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is stored only if the video is playing. A video that is already paused
        // keeps whatever position was saved earlier.
        if (videoView != null && videoView.isPlaying()) {
            mSeekPosition = videoView.getCurrentPosition();
            videoView.pause();
        }
    }


}
