/*
 * Stand-in for UniversalVideoView's controller (not served by any registry): a frame that shows
 * the given loading view while its video view loads.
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

    void showLoading(boolean show) {
        if (loadingView != null) loadingView.setVisibility(show ? VISIBLE : GONE);
    }
}
