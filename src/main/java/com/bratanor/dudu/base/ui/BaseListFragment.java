/*
 * The layout comes from getLayoutId and is inflated by BaseFragment. onViewCreated then wires the
 * list: it asks the subclass for its adapter once per view and gives it the grid layout manager,
 * the spacing decoration and the SwipeRefreshLayout before attaching it.
 */
package com.bratanor.dudu.base.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratanor.dudu.R;
import com.bratanor.list.adapter.ListRecyclerViewAdapter;
import com.bratanor.list.itemdecoration.GridDividerItemDecoration;
import com.bratanor.uilib.util.CommonUtil;

/**
 * A pull-to-refresh grid of two columns for the adapter a subclass creates; headers, the empty
 * page and the footer take the whole row.
 */
public abstract class BaseListFragment extends BaseFragment {
    private static final int SPAN_COUNT = 2;

    /**
     * Called once for each created view, with the state saved by a previous instance, or null.
     */
    protected abstract ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState);

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        ListRecyclerViewAdapter adapter = createAdapter(savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), SPAN_COUNT);
        // The lookup holds the adapter and asks it about each position. With two spans, two item
        // positions share a row, while any position that isn't an item gets both spans and fills a
        // row alone.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.isItemPosition(position) ? 1 : SPAN_COUNT;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // 10 dp converted to pixels for this screen, used as both the horizontal and the vertical
        // gap.
        int spacing = CommonUtil.dip2px(getContext(), 10);
        recyclerView.addItemDecoration(new GridDividerItemDecoration.Builder().horizontal(spacing).vertical(spacing).build());
        adapter.setSwipeRefreshLayout(swipeRefreshLayout);
        recyclerView.setAdapter(adapter);
    }
}
