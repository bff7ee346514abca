/*
 * Draws the indicator from the tab strip's child positions at draw time instead of keeping any
 * layout of its own. Page scroll callbacks store the page and offset. onDraw maps that page to a
 * tab index by skipping the untabbed leading pages, interpolates between two tab centres and
 * shifts the result into this view's coordinates. Nothing is drawn until both setup methods have
 * been called.
 */
package com.bratanor.dudu.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.bratanor.uilib.util.CommonUtil;

/**
 * A short line under the selected tab of a TabLayout it lies over, following the scrolls of a
 * ViewPager. Pages before the first tab (page count - tab count of them) have no tab: no line then.
 */
public class CurveIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mLineWidth;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private int mPosition;
    private float mOffset;

    public CurveIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLineWidth = CommonUtil.dip2px(context, 16);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setStrokeWidth(CommonUtil.dip2px(context, 2));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        if (mTabLayout != tabLayout) {
            mTabLayout = tabLayout;
            // Scrolling the TabLayout does not redraw this view, so this listener redraws it; the
            // identity check keeps one TabLayout from being registered twice.
            tabLayout.getViewTreeObserver().addOnScrollChangedListener(this::invalidate);
        }
        invalidate();
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Removing first keeps a repeated setup with the same pager from registering this listener
        // twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        mViewPager = viewPager;
        mPosition = viewPager.getCurrentItem();
        mOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTabLayout == null || mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        ViewGroup strip = (ViewGroup) mTabLayout.getChildAt(0);
        // Example: 5 pages and 3 tabs leave 2 untabbed pages, so page 3 maps to tab 1, and pages 0
        // and 1 give negative indexes.
        int index = mPosition - (mViewPager.getAdapter().getCount() - mTabLayout.getTabCount());
        if (index < 0 || index >= strip.getChildCount()) {
            return;
        }
        float x = centerOf(strip, index);
        if (mOffset > 0 && index + 1 < strip.getChildCount()) {
            // Example: centres 40 and 120 with offset 0.25 give 40 + 80 × 0.25 = 60.
            x += (centerOf(strip, index + 1) - x) * mOffset;
        }
        // Centres are measured inside the TabLayout; adding its left minus this view's left moves
        // them into this view, assuming both share a parent, and subtracting scrollX follows the
        // strip's horizontal scroll.
        x += mTabLayout.getLeft() - getLeft() - mTabLayout.getScrollX();
        // Two stroke widths above the bottom edge keeps the round caps inside the view.
        float y = getHeight() - mPaint.getStrokeWidth() * 2;
        canvas.drawLine(x - mLineWidth / 2f, y, x + mLineWidth / 2f, y, mPaint);
    }

    private static float centerOf(ViewGroup strip, int index) {
        View tab = strip.getChildAt(index);
        // strip.getLeft() carries the strip's own offset within the TabLayout, so padding set on
        // the strip is included.
        return strip.getLeft() + tab.getLeft() + tab.getWidth() / 2f;
    }
}
