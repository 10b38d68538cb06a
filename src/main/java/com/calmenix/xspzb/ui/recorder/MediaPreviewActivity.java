/*
 * Plays one video in a square area as wide as the screen, with a cover image over it until
 * playback starts. It also shows a top button whose role depends on the "state" extra: upload in
 * UPLOAD, delete in MYSELF, hidden in OTHER. mediaPlayControl toggles playback from the play
 * button or from autostart, and the video view callbacks swap that button between its play and
 * pause icons. onPause keeps the playback position in mSeekPosition; that value is saved and
 * restored across recreation, and the next start uses it once. The video path is set in a runnable
 * posted to the layout, so loading waits for the first layout pass.
 */
package com.calmenix.xspzb.ui.recorder;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmenix.xspzb.R;
import com.calmenix.xspzb.model.user.UserMedia;
import com.calmenix.xspzb.net.task.DeleteVideoIntroTask;
import com.calmenix.xspzb.net.task.QiniuVideoTokenTask;
import com.calmenix.xspzb.ui.activity.BaseActivity;
import com.calmenix.xspzb.widget.dialog.AlertDialog;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;
import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

/**
 * 视频预览页面
 */
public class MediaPreviewActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {
    private static final String TAG = "MediaPreviewActivity";
    View mVideoLayout;
    View mBottomLayout;
    private int cachedHeight;

    UniversalVideoView mVideoView;
    UniversalMediaController mMediaController;

    /**
     * Position in milliseconds captured only when onPause finds the video playing; it is saved and
     * restored across recreation, and the next play seeks back to it.
     */
    private int mSeekPosition;
    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    /**
     * Read by onBackPressed to choose between leaving fullscreen and closing the screen.
     */
    private boolean isFullscreen;
    /**
     * Holds OTHER, MYSELF or UPLOAD from the "state" extra, with OTHER as the default, and picks
     * the top button's label, visibility and action.
     */
    int state = 0;
    public final static int OTHER = 0;
    public final static int MYSELF = 1;
    public final static int UPLOAD = 2;
    TextView btn_play_or_pause;
    ImageView image_preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_preview);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        state = getIntent().getIntExtra("state", OTHER);

        mVideoLayout = findViewById(R.id.video_layout);
        mBottomLayout = findViewById(R.id.bottom_layout);
        btn_play_or_pause = (TextView) findViewById(R.id.btn_play_or_pause);
        image_preview = (ImageView) findViewById(R.id.image_preview);
        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);

        // The video and the cover share this one params object, both mScreenWidth on each side, so
        // the cover sits exactly over the video.
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mVideoView.getLayoutParams();
        flp.width = mScreenWidth;
        flp.height = mScreenWidth;
        mVideoView.setLayoutParams(flp);
        image_preview.setLayoutParams(flp);

        setVideoAreaSize();
        mVideoView.setVideoViewCallback(this);
        // When playback reaches the end, the button shows the play icon again, and the cover stays
        // hidden.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.d(TAG, "onCompletion ");
                btn_play_or_pause.setBackgroundResource(R.drawable.btn_record_play);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView more = (TextView) findViewById(R.id.more);
        // The top button reads "上传" for UPLOAD and "删除" for MYSELF. It is gone in OTHER, so its
        // handler only runs in MYSELF or UPLOAD.
        more.setText(state == UPLOAD ? "上传" : "删除");
        more.setVisibility(state == OTHER ? View.GONE : View.VISIBLE);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before either action, the cover returns over the video and any playback is
                // paused.
                image_preview.setVisibility(View.VISIBLE);
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                }
                if (state == UPLOAD) {
                    // getDuration is in milliseconds, so this gives whole seconds capped at 10;
                    // for example 7800 ms sends 7 and 15000 ms sends 10.
                    int duration = mVideoView.getDuration() / 1000;
                    new QiniuVideoTokenTask(MediaPreviewActivity.this).request(getIntent().getStringExtra("output"), duration > 10 ? 10 : duration);
                } else if (state == MYSELF) {
                    // In MYSELF state the "UserMedia" extra is expected, and its mid is what the
                    // delete request sends. The cancel button's listener is empty, so nothing is
                    // deleted.
                    final UserMedia media = (UserMedia) getIntent().getSerializableExtra("UserMedia");
                    new AlertDialog(MediaPreviewActivity.this).builder()
                            .setMsg("确定删除视频?").setMsgCenter()
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new DeleteVideoIntroTask(MediaPreviewActivity.this)
                                            .request(media.getMid());
                                }
                            })
                            .show();
                }
            }
        });
        findViewById(R.id.btn_play_or_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayControl();
            }
        });
        GlideImageUtil.setPhotoFast(this, null, getIntent().getStringExtra("image"),
                image_preview, R.drawable.photo_default);
        // With the "isAutoStart" extra true, playback is requested at the end of onCreate;
        // otherwise it waits for the play button.
        isAutoStart = getIntent().getBooleanExtra("isAutoStart", false);
        if (isAutoStart) {
            mediaPlayControl();
        }
    }

    boolean isAutoStart = false;

    /**
     * Hides the cover, then pauses if playing or else starts. A stored position is used once:
     * after onPause saved 4200, the next start seeks to 4200 and resets the field to 0. Later
     * starts then continue from the player's own position.
     */
    private void mediaPlayControl() {
        image_preview.setVisibility(View.GONE);
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            if (mSeekPosition > 0) {//回到离开或重建前播放到的位置
                mVideoView.seekTo(mSeekPosition);
                mSeekPosition = 0;
            }
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause ");
        // The position is captured only while playing, so pausing an already paused video keeps
        // any position restored earlier.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            Log.d(TAG, "onPause mSeekPosition=" + mSeekPosition);
            mVideoView.pause();
        }
    }

    /**
     * Posting delays the work until the layout has run. The container then becomes full width and
     * mScreenWidth tall to match the square video. After that the "output" path is loaded and the
     * view takes focus.
     */
    private void setVideoAreaSize() {
        mVideoLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mVideoLayout.getWidth();
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = BaseActivity.mScreenWidth;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                mVideoView.setVideoPath(getIntent().getStringExtra("output"));
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState Position=" + mVideoView.getCurrentPosition());
        // Stores mSeekPosition, which onPause fills only if the video was playing; the current
        // position is logged, not saved.
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt gives 0 when the key is absent, and 0 means mediaPlayControl does no seek.
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
        Log.d(TAG, "onRestoreInstanceState Position=" + mSeekPosition);
    }

    /**
     * Scale changes reported by the video view are ignored here.
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
    }

    /**
     * Shows or hides the support action bar, and does nothing when there is none.
     */
    private void switchTitleBar(boolean show) {
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (show) {
                supportActionBar.show();
            } else {
                supportActionBar.hide();
            }
        }
    }

    /**
     * Shows the play icon whenever the video view reports a pause, whether it came from the
     * button, the top button or onPause.
     */
    @Override
    public void onPause(MediaPlayer mediaPlayer) { // 视频暂停
        Log.d(TAG, "onPause UniversalVideoView callback");
        btn_play_or_pause.setBackgroundResource(R.drawable.btn_record_play);
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) { // 视频开始/继续播放
        Log.d(TAG, "onStart UniversalVideoView callback");
        btn_play_or_pause.setBackgroundResource(R.drawable.btn_record_pause);
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {// 视频开始缓冲
        Log.d(TAG, "onBufferingStart UniversalVideoView callback");
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {// 视频缓冲结束
        Log.d(TAG, "onBufferingEnd UniversalVideoView callback");
    }

    @Override
    public void onBackPressed() {
        // While fullscreen, Back only leaves fullscreen; otherwise it closes the screen as usual.
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }
}
