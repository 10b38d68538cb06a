/*
 * Fills the video grid and starts the next screen when a cell is tapped. A media with an address
 * shows its first-frame thumbnail and opens MediaPreviewActivity in MYSELF mode. One with no
 * address shows an add label and asks the system for a video, using request code REQUEST_VIDEO on
 * the activity. previewPicked takes the returned Uri, resolves it to a file path and opens the
 * preview in UPLOAD mode.
 */
package com.calmenix.xspzb.adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import cn.bingoogolapple.androidcommon.adapter.BGAAdapterViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.calmenix.xspzb.F;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.model.user.UserMedia;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;
import com.calmenix.xspzb.ui.recorder.MediaPreviewActivity;
import com.calmenix.xspzb.widget.glide.GlideImageUtil;

/**
 * 女神的介绍视频，空视频(mediaUrl为null)显示为添加格
 */
public class VideoGridViewAdapter extends BGAAdapterViewAdapter<UserMedia> {
    /**
     * Request code for the video picker; the activity's result handling has to match it before
     * calling previewPicked.
     */
    public static final int REQUEST_VIDEO = 10;
    MainGirlActivity activity;

    public VideoGridViewAdapter(MainGirlActivity activity) {
        super(activity, R.layout.item_video_grid);
        this.activity = activity;
    }

    @Override
    protected void fillData(BGAViewHolderHelper viewHolderHelper, int position, UserMedia media) {
        final String url = media.getMediaUrl();
        viewHolderHelper.setVisibility(R.id.text_add, url == null ? View.VISIBLE : View.GONE);
        if (url != null) {
            GlideImageUtil.setPhotoFast(activity, null, F.getVideoIcon(url), viewHolderHelper.getImageView(R.id.image_video), R.drawable.photo_default);
        } else {
            // Clears a thumbnail left over from a recycled cell that used to show a video.
            viewHolderHelper.getImageView(R.id.image_video).setImageDrawable(null);
        }
        View cell = viewHolderHelper.getConvertView();
        // The click reads the media from this tag, so it always acts on the item last bound to the
        // reused cell.
        cell.setTag(R.id.image_tag, media);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMedia media = (UserMedia) v.getTag(R.id.image_tag);
                if (media.getMediaUrl() == null) {
                    // No address: any app that can return a video is offered, and its result comes
                    // back to the activity under REQUEST_VIDEO.
                    activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), REQUEST_VIDEO);
                } else {
                    // Passes the media, its address as output and its first-frame thumbnail to the
                    // preview.
                    activity.startActivity(new Intent(activity, MediaPreviewActivity.class)
                            .putExtra("state", MediaPreviewActivity.MYSELF).putExtra("UserMedia", media)
                            .putExtra("output", media.getMediaUrl()).putExtra("image", F.getVideoIcon(media.getMediaUrl())));
                }
            }
        });
    }

    /**
     * Opens the upload preview of a video picked for REQUEST_VIDEO; a content Uri is resolved to
     * its file through MediaStore.
     */
    public static void previewPicked(Activity activity, Uri uri) {
        // Used as it is when the resolver gives no cursor or an empty one.
        String path = uri.getPath();
        // Asks MediaStore for the DATA column, which holds the picked video's file path.
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // Opens the preview in UPLOAD mode with isAutoStart set to false.
        activity.startActivity(new Intent(activity, MediaPreviewActivity.class)
                .putExtra("state", MediaPreviewActivity.UPLOAD).putExtra("output", path).putExtra("isAutoStart", false));
    }
}
