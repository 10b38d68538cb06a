package com.calmenix.xspzb.widget.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide加载图片
 */
public class GlideImageUtil {

    /**
     * Loads the url, showing placeholderRes while loading and on failure; the transformation may be
     * null. Nothing is loaded for a destroyed activity.
     */
    public static void setPhotoFast(Context context, BitmapTransformation transformation, String url, ImageView image, int placeholderRes) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) return;
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes);
        if (transformation != null) request.transform(transformation);
        request.into(image);
    }

    public static void setPhotoResourceId(Context context, int res, ImageView image) {
        Glide.with(context).load(res).into(image);
    }
}
