/*
 * Draws a 270-degree arc that turns once per second, as a spinner. The looping ValueAnimator
 * invalidates the drawable on each update, and draw reads the animator's current fraction to set
 * the arc's start angle. Nothing moves until start is called, and stop ends the animation.
 */
package com.calmenix.xspzb.widget.dialog;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * 旋转的圆弧加载图
 */
public class CircularProgressDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Runs from 0 to 1; the fraction times 360 is the arc's start angle.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0, 1);

    public CircularProgressDrawable(int color, int borderWidth) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(1000);
        // Repeats without end, one linear turn per 1000 ms, until stop.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Asks the host view to redraw; invalidateSelf has no effect while no callback is
                // attached.
                invalidateSelf();
            }
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // Insets by half the stroke, so the stroke, which is centred on the oval's edge, stays
        // inside the bounds. With a 4 px stroke and 0..100 bounds, the oval spans 2..98.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(getBounds());
        oval.inset(inset, inset);
        // Angles start at three o'clock and run clockwise. At fraction 0.25 the arc runs from 90°
        // to 360°.
        canvas.drawArc(oval, animator.getAnimatedFraction() * 360, 270, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only the arc is painted and the rest stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        animator.start();
    }

    @Override
    public void stop() {
        // end jumps to the final value and stops, after which isRunning is false.
        animator.end();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
