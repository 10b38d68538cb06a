/*
 * Stand-in for UniversalVideoView's controller (not served by any registry): a frame over the video
 * that shows the given loading view while its video view loads, and pauses the playing video when
 * tapped.
 */
package com.universalvideoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UniversalMediaController extends FrameLayout {
    private View loadingView;

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLoadingView(View view) {
        removeAllViews();
        loadingView = view;
        view.setVisibility(GONE);
        addView(view);
    }

    void setVideoView(final UniversalVideoView videoView) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) videoView.pause();
            }
        });
    }

    void showLoading(boolean show) {
        if (loadingView != null) loadingView.setVisibility(show ? VISIBLE : GONE);
    }
}
