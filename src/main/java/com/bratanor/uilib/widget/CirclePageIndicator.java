/*
 * Draws one dot per page and follows a ViewPager's page changes. setViewPager registers this view
 * as the pager's page listener, detaching it from any previous pager, stores the page count and
 * maps the pager position to a dot by modulo. onPageSelected moves the filled dot, and every pager
 * callback is passed on to the listener set with setOnPageChangeListener. The measured size
 * follows from the count, the dot radius and the gap.
 */
package com.bratanor.uilib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.bratanor.dudu.widget.PageIndicator;

/**
 * One dot per page, the dot of the current page filled white. With a looping pager the current
 * page is the pager's item modulo the page count.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are fixed at 3 dp and 6 dp; at density 2 they are 6 px and 12 px.
     */
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCount;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 6 * density;
        // Unselected dots are half-transparent white; the selected one is opaque white.
        mPaintPage.setColor(0x88FFFFFF);
        mPaintSelected.setColor(0xFFFFFFFF);
    }

    /**
     * The int is the number of pages (BannerLayout passes the real count of its looping adapter);
     * the pager's current item selects the dot.
     */
    @Override
    public void setViewPager(ViewPager view, int count) {
        setViewPager(view, view.getCurrentItem(), count);
    }

    @Override
    public void setViewPager(ViewPager view, int selectedPosition, int allsize) {
        // Without this the old pager would keep notifying this view after it moves to another
        // pager.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        mCount = allsize;
        // With 4 pages a looping pager's position 2001 selects dot 1; a count of 0 keeps dot 0 and
        // avoids a modulo by zero.
        mCurrentPage = allsize > 0 ? selectedPosition % allsize : 0;
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(item);
        }
        // Updates the dot directly, so it also moves when no pager is attached.
        onPageSelected(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // The count is not re-read here; a new page count takes effect only through setViewPager.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = mCount > 0 ? position % mCount : 0;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All diameters plus the gaps between them plus padding, with 1 px added because the cast
        // truncates; 4 dots of radius 6 and gap 12 give 48 + 36 + 1 = 85 px before padding, and
        // resolveSize then applies the parent's limits.
        int width = (int) (getPaddingLeft() + getPaddingRight() + mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + mRadius;
        for (int i = 0; i < mCount; i++) {
            // Dot centres step by one diameter plus one gap: with radius 6 and gap 12 they sit at
            // 6, 30 and 54 px past the left padding.
            float cx = getPaddingLeft() + mRadius + i * (2 * mRadius + mGap);
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mPaintSelected : mPaintPage);
        }
    }
}
