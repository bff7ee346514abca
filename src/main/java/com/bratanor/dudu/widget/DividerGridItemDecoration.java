/*
 * Reserves gaps around grid cells and paints grey lines into them. getItemOffsets and onDraw both
 * decide through isLastColumn, so the painted lines fall exactly in the reserved space.
 */
package com.bratanor.dudu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Thin grey lines between the cells of a grid: right of each cell but the last of a row, and below
 * each cell.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mSize;

    public DividerGridItemDecoration(Context context) {
        // Thickness is half the density in pixels, at least 1: density 3 gives 1px, density 4
        // gives 2px, and density 1.5 rounds to 0 and becomes 1.
        mSize = Math.max(1, (int) (context.getResources().getDisplayMetrics().density / 2));
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, isLastColumn(view, parent) ? 0 : mSize, mSize);
    }

    private boolean isLastColumn(View view, RecyclerView parent) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            // Without a GridLayoutManager every cell counts as the last column, so only bottom
            // lines are reserved.
            return true;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        // A cell ends its row when its span index plus span size covers all spans: with 3 spans, a
        // header at index 0 spanning 3 gives 3 ≥ 3, so it gets no right line.
        return lp.getSpanIndex() + lp.getSpanSize() >= ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs mSize past the right edge to fill the corner where the right
            // and bottom gaps meet.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + mSize, child.getBottom() + mSize, mPaint);
            if (!isLastColumn(child, parent)) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
