/*
 * A Glide transformation that crops the centred square of a bitmap and draws it as a circle on a
 * new ARGB bitmap. The source is painted through a BitmapShader, shifted so the square's centre
 * meets the circle's centre. The cache key is the class name.
 */
package com.calmenix.xspzb.widget.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 圆形图片：取中间的正方形裁成圆
 */
public class GlideCircleTransform extends BitmapTransformation {

    private GlideCircleTransform(Context context) {
        super(context);
    }

    public static GlideCircleTransform getInstance(Context context) {
        return new GlideCircleTransform(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The output size comes from the source's shorter side, not from outWidth and outHeight.
        int size = Math.min(source.getWidth(), source.getHeight());
        // Reuses a pooled bitmap of that size and config when the pool has one, and allocates
        // otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Centres the source under the square. For 300x200, size is 200 and the shift is (-50, 0),
        // so source columns 50..250 fill the circle.
        matrix.setTranslate((size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public String getId() {
        // One cache key for every instance, which fits because the transform has no parameters.
        return getClass().getName();
    }
}
