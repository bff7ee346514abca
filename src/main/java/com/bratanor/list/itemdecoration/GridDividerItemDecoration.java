/*
 * Computes the insets of each cell so that a grid has a fixed horizontal gap between neighbouring
 * cells and a fixed vertical gap between rows. getItemOffsets reads the cell's span index, span
 * size and row from a GridLayoutManager; any other layout manager is treated as one column where
 * each position is its own row. The Builder collects both gap sizes, which default to 0, and is
 * the only way to construct it.
 */
package com.bratanor.list.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing between the cells of a grid: horizontal pixels between two cells of a row, vertical
 * pixels between two rows. The outer edges get none.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontal;
    private final int mVertical;

    private GridDividerItemDecoration(int horizontal, int vertical) {
        mHorizontal = horizontal;
        mVertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position gets no offsets from here; outRect is left as it was
        // passed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // These defaults describe a one-column list: the cell spans the full width, so it gets no
        // side insets, and its row is its position.
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        int row = position;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanCount = layoutManager.getSpanCount();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
            // The span group index is shared by all cells of one row, so they all get the same top
            // inset.
            row = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, spanCount);
        }
        // Each cell gives up the same width, so the cells of a row stay equally wide.
        outRect.left = spanIndex * mHorizontal / spanCount;
        // With 3 spans and 12 px, the cells get left/right insets of 0/8, 4/4 and 8/0: every cell
        // loses 8 px and each gap is 8+4 or 4+8 = 12 px.
        outRect.right = mHorizontal - (spanIndex + spanSize) * mHorizontal / spanCount;
        // Only the first row has no top gap; bottom is never set, so the last row has none below
        // it.
        outRect.top = row > 0 ? mVertical : 0;
    }

    public static class Builder {
        private int mHorizontal;
        private int mVertical;

        public Builder() {
        }

        public Builder horizontal(int px) {
            mHorizontal = px;
            return this;
        }

        public Builder vertical(int px) {
            mVertical = px;
            return this;
        }

        public GridDividerItemDecoration build() {
            return new GridDividerItemDecoration(mHorizontal, mVertical);
        }
    }
}
