/*
 * Stand-in for UniversalVideoView (not served by any registry): the playing is handed on to the
 * framework's VideoView; this adds the callback of play, pause and full-screen changes, and shows
 * the controller's loading view until the video is prepared.
 */
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {
    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback callback;
    private UniversalMediaController controller;
    private MediaPlayer player;

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                if (controller != null) controller.showLoading(false);
            }
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setVideoPath(String path) {
        if (controller != null) controller.showLoading(true);
        super.setVideoPath(path);
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) callback.onStart(player);
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) callback.onPause(player);
    }

    public void setFullscreen(boolean fullscreen) {
        if (callback != null) callback.onScaleChange(fullscreen);
    }
}
