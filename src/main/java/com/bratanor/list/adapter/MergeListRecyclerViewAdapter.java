package com.bratanor.list.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bratanor.list.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several paged lists one after another. Each child requests its first page when this adapter
 * is attached; only the last child loads further pages when it is scrolled to its end. When every
 * child has loaded and all lists are empty, one shared empty page replaces everything.
 */
public class MergeListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final int TYPE_MERGE_EMPTY = -1;
    /**
     * A view type holds the child index above these bits and the child's view type in them.
     */
    private static final int CHILD_TYPE_BITS = 24;
    private static final int CHILD_TYPE_MASK = (1 << CHILD_TYPE_BITS) - 1;

    private final List<ListRecyclerViewAdapter> mAdapters = new ArrayList<>();
    private final List<Integer> mSpanCounts = new ArrayList<>();
    private BaseViewHolder mMergeEmptyViewHolder;

    /**
     * An item of this adapter takes 1/spanCount of the row; its other rows take the whole row.
     */
    public void addAdapter(ListRecyclerViewAdapter adapter, int spanCount) {
        if (!mAdapters.isEmpty()) {
            mAdapters.get(mAdapters.size() - 1).mLoadMoreOnBind = false;
        }
        mAdapters.add(adapter);
        mSpanCounts.add(spanCount);
        adapter.registerAdapterDataObserver(new ChildObserver());
    }

    public void setMergeEmptyViewHolder(BaseViewHolder holder) {
        mMergeEmptyViewHolder = holder;
    }

    /**
     * A grid whose span count is the least common multiple of the added span counts.
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        int total = 1;
        for (int spanCount : mSpanCounts) {
            total = total / gcd(total, spanCount) * spanCount;
        }
        final int spanCount = total;
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isShowMergeEmpty()) {
                    return spanCount;
                }
                int index = getAdapterIndex(position);
                int childPosition = position - getOffset(index);
                return mAdapters.get(index).isItemPosition(childPosition) ? spanCount / mSpanCounts.get(index) : spanCount;
            }
        });
        return layoutManager;
    }

    private static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    private boolean isShowMergeEmpty() {
        if (mMergeEmptyViewHolder == null || mAdapters.isEmpty()) {
            return false;
        }
        for (ListRecyclerViewAdapter adapter : mAdapters) {
            if (!adapter.isLoaded() || adapter.getListCount() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * The index of the child that shows the row at position.
     */
    private int getAdapterIndex(int position) {
        int offset = 0;
        for (int i = 0; i < mAdapters.size(); i++) {
            offset += mAdapters.get(i).getItemCount();
            if (position < offset) {
                return i;
            }
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + offset);
    }

    /**
     * The position of the first row of child index.
     */
    private int getOffset(int index) {
        int offset = 0;
        for (int i = 0; i < index; i++) {
            offset += mAdapters.get(i).getItemCount();
        }
        return offset;
    }

    @Override
    public int getItemCount() {
        if (isShowMergeEmpty()) {
            return 1;
        }
        int count = 0;
        for (ListRecyclerViewAdapter adapter : mAdapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowMergeEmpty()) {
            return TYPE_MERGE_EMPTY;
        }
        int index = getAdapterIndex(position);
        return (index << CHILD_TYPE_BITS) | mAdapters.get(index).getItemViewType(position - getOffset(index));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MERGE_EMPTY) {
            return mMergeEmptyViewHolder;
        }
        return mAdapters.get(viewType >>> CHILD_TYPE_BITS).onCreateViewHolder(parent, viewType & CHILD_TYPE_MASK);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (isShowMergeEmpty()) {
            return;
        }
        int index = getAdapterIndex(position);
        mAdapters.get(index).onBindViewHolder(holder, position - getOffset(index));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        for (ListRecyclerViewAdapter adapter : mAdapters) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        for (ListRecyclerViewAdapter adapter : mAdapters) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    /**
     * Any change of a child redraws the merged list: a child's header count and the shared empty page
     * may change with it.
     */
    private class ChildObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    }
}
