/*
 * Wraps a PagerAdapter and repeats its pages LOOPS times, so a pager can keep scrolling past the
 * last page. Instantiate and destroy map the position by modulo onto the wrapped adapter; every
 * other call passes straight through. The wrapped adapter's data-set changes are passed on, so
 * this adapter's count follows it. Instances are made only through wrap.
 */
package com.bratanor.uilib.widget;

import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the pages of another adapter over and over: page i is page i % getRealCount() of the
 * wrapped adapter. One page (or none) is not repeated.
 */
public class LooperViewPagerAdapter extends PagerAdapter {
    private static final int LOOPS = 1000;
    private final PagerAdapter mAdapter;

    private LooperViewPagerAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        // Without this observer the pager would keep the looped count of the old data after the
        // wrapped adapter changes.
        mAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public static LooperViewPagerAdapter wrap(PagerAdapter adapter) {
        return new LooperViewPagerAdapter(adapter);
    }

    public int getRealCount() {
        return mAdapter.getCount();
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        // 3 real pages give 3000 positions; 1 or 0 pages are returned as they are, so a single
        // page is not repeated.
        return realCount > 1 ? realCount * LOOPS : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 real pages, position 7 instantiates real page 1.
        return mAdapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mAdapter.destroyItem(container, position % getRealCount(), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return mAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returns the wrapped adapter's answer unchanged, such as POSITION_UNCHANGED or
        // POSITION_NONE.
        return mAdapter.getItemPosition(object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        mAdapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        mAdapter.finishUpdate(container);
    }
}
