package com.bratanor.dudu.ui.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The grid of the drawer's tabs, under a header row.
 */
public class SlideGridLayoutManager extends GridLayoutManager {

    public SlideGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * The header takes the whole row of the SlideGridLayoutManager the lookup is set on, a tab one
     * cell.
     */
    public static SpanSizeLookup getSpanSizeLookup(SlideTabAdapter adapter) {
        return new HeaderSpanSizeLookup(adapter);
    }

    @Override
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        if (spanSizeLookup instanceof HeaderSpanSizeLookup) {
            ((HeaderSpanSizeLookup) spanSizeLookup).spanCount = getSpanCount();
        }
        super.setSpanSizeLookup(spanSizeLookup);
    }

    private static class HeaderSpanSizeLookup extends SpanSizeLookup {
        private final SlideTabAdapter adapter;
        private int spanCount = 1;

        HeaderSpanSizeLookup(SlideTabAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getSpanSize(int position) {
            return adapter.getItemViewType(position) == SlideTabAdapter.HEADER_TYPE ? spanCount : 1;
        }
    }
}
