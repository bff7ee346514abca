/*
 * Draws three white horizontal bars in place of the drawer arrow, their length set by a progress
 * value that only starAnimor changes. setProgress is overridden to do nothing, so progress set
 * from outside has no effect. Each animation frame stores the value and calls invalidateSelf, and
 * draw rebuilds the path from the current bounds and progress.
 */
package com.bratanor.dudu.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v7.graphics.drawable.DrawerArrowDrawable;
import android.view.animation.AnticipateOvershootInterpolator;

import com.bratanor.dudu.base.application.MainApplication;

public class DdDrawerArrowDrawable extends DrawerArrowDrawable {

    private float progress;
    private Paint mPaint = new Paint();
    private final Path mPath = new Path();
    /**
     * Minimum bar length, 2dp in pixels: at density 3 this is (int)(2 * 3 + 0.5) = 6 px.
     */
    private final float DEDAULT_WIDTH = dip2px(MainApplication.instance(), 2);

    public DdDrawerArrowDrawable(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setColor(0xFFFFFFFF);
        // 2 raw pixels, not dp, so the stroke looks thinner on dense screens.
        mPaint.setStrokeWidth(2f);
    }

    public void starAnimor() {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        // With this interpolator the value dips below 0 and rises above 1 over the 2000 ms, so the
        // bars briefly sit at their minimum length and then run past the bounds' width.
        valueAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        valueAnimator.setDuration(2 * 1000);
        valueAnimator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        valueAnimator.start();
    }

    @Override
    public void setProgress(float progress) {
    }


    @Override
    public void draw(Canvas canvas) {

        canvas.save();
        final Rect bounds = getBounds();
        final float width = bounds.width();
        // Bar length tracks progress across the width: at width 60 and progress 0.5 the bars reach
        // x = 30.
        float progressArrowHead = progress * width;
        // The outer bars sit a third of the height from the center: with height 48 and top 0 the
        // offset is 16, putting the bars at y 8, 24 and 40.
        float topBottomBarOffset = (float) (bounds.height() / 3.0);

        // three horizontal bars whose length follows the animation progress
        float lineEnd = progressArrowHead > DEDAULT_WIDTH ? progressArrowHead : DEDAULT_WIDTH;
        mPath.rewind();
        mPath.moveTo(0, bounds.centerY());
        mPath.lineTo(lineEnd, bounds.centerY());
        mPath.moveTo(0, bounds.centerY() - topBottomBarOffset);
        mPath.lineTo(lineEnd, bounds.centerY() - topBottomBarOffset);
        mPath.moveTo(0, bounds.centerY() + topBottomBarOffset);
        mPath.lineTo(lineEnd, bounds.centerY() + topBottomBarOffset);
        mPath.close();
        canvas.drawPath(mPath, mPaint);

        canvas.restore();
    }

    private static float lerp(float a, float b, float t) {
        return a + t * (b - a);
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; with no context the dp value is
     * used as pixels.
     */
    private int dip2px(Context context, float dipValue) {
        if (context == null) {
            return (int) dipValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
