/*
 * A grid ViewGroup in which visibleCount decides what is measured and placed; collapsed, that is
 * at most 12 children. toggle and expand only flip the flag and request layout. Children past the
 * visible count are then skipped in measure and given empty bounds in layout.
 */
package com.bratanor.dudu.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays out its children 4 to a row; collapsed it shows the first 3 rows, expanded all of them.
 */
public class ExpandableLayout extends ViewGroup {
    private static final int COLUMNS = 4;
    private static final int COLLAPSED_ROWS = 3;
    private boolean mExpanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void toggle() {
        mExpanded = !mExpanded;
        requestLayout();
    }

    public void expand() {
        mExpanded = true;
        requestLayout();
    }

    private int visibleCount() {
        return mExpanded ? getChildCount() : Math.min(getChildCount(), COLUMNS * COLLAPSED_ROWS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each cell gets an exact quarter of the padded width with the remainder dropped: 403px of
        // content gives 100px cells and 3px unused. The unspecified height lets each child choose
        // its natural height.
        int cellSpec = MeasureSpec.makeMeasureSpec((width - getPaddingLeft() - getPaddingRight()) / COLUMNS, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < visibleCount(); i++) {
            View child = getChildAt(i);
            child.measure(cellSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row closes at every fourth child or at the last visible one, so a partial last row
            // still adds its height: with 6 children, rows close at i = 3 and i = 5.
            if (i % COLUMNS == COLUMNS - 1 || i == visibleCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        // resolveSize keeps the summed height under an AT_MOST limit and gives way to an EXACTLY
        // size.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= visibleCount()) {
                // Hidden children stay in the hierarchy but get empty bounds, so they draw
                // nothing.
                child.layout(0, 0, 0, 0);
                continue;
            }
            // All visible children were measured with the same cell spec, so the measured width
            // serves as the column width.
            int left = getPaddingLeft() + (i % COLUMNS) * child.getMeasuredWidth();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // No last-row check is needed here, because top is not used after the loop.
            if (i % COLUMNS == COLUMNS - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}
