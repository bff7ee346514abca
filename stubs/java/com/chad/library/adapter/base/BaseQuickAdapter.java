/*
 * Stand-in for BaseQuickAdapter of the BaseRecyclerViewAdapterHelper library (served only by JitPack,
 * which no reachable registry mirrors). Written from the app's callers: a RecyclerView adapter over
 * mData with header views before the items, an item click listener, and a load-more footer row.
 *
 * Rows: header views, then one row per item of mData (layoutResId bound by convert), then, when
 * load-more is enabled, a listener is set and mData is not empty, one footer TextView. Binding the
 * footer (the end of the list shows) while no load runs and the list has not ended marks a load as
 * running and asks the listener for the next page; the listener is called from the main looper just
 * after, because RecyclerView refuses data changes while it is laying out. After loadMoreFail a tap on
 * the footer asks for the page again.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 0x4c4d00;
    private static final int TYPE_HEADER_BASE = 0x484400;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_RUNNING = 1;
    private static final int LOAD_FAILED = 2;
    private static final int LOAD_ENDED = 3;

    protected List<T> mData;
    protected Context mContext;

    private final int layoutResId;
    private final List<View> headers = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled;
    private int loadState = LOAD_IDLE;
    // Item count the RecyclerView was last told about; differs from mData.size() when a subclass
    // changed mData directly (e.g. cleared it), and then addData reports a full data change.
    private int notifiedDataSize;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
        this.notifiedDataSize = mData.size();
    }

    protected abstract void convert(K helper, T item);

    public int addHeaderView(View header) {
        headers.add(header);
        int index = headers.size() - 1;
        notifyItemInserted(index);
        return index;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        itemClickListener = l;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        boolean hadFooter = hasFooter();
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        syncFooter(hadFooter);
    }

    public void setEnableLoadMore(boolean enable) {
        boolean hadFooter = hasFooter();
        loadMoreEnabled = enable;
        syncFooter(hadFooter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void addData(int position, Collection<? extends T> newData) {
        boolean hadFooter = hasFooter();
        boolean inSync = mData.size() == notifiedDataSize;
        mData.addAll(position, newData);
        notifiedDataSize = mData.size();
        if (!inSync) {
            notifyDataSetChanged();
            return;
        }
        notifyItemRangeInserted(headers.size() + position, newData.size());
        syncFooter(hadFooter);
    }

    public void loadMoreComplete() {
        setLoadState(LOAD_IDLE);
    }

    public void loadMoreEnd() {
        setLoadState(LOAD_ENDED);
    }

    public void loadMoreFail() {
        setLoadState(LOAD_FAILED);
    }

    @Override
    public int getItemCount() {
        return headers.size() + mData.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE + position;
        }
        if (position - headers.size() < mData.size()) {
            return TYPE_ITEM;
        }
        return TYPE_FOOTER;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        if (viewType == TYPE_FOOTER) {
            TextView footer = new TextView(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setGravity(Gravity.CENTER);
            int padding = (int) (16 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(padding, padding, padding, padding);
            footer.setOnClickListener(v -> retryAfterFailure());
            return (K) new BaseViewHolder(footer);
        }
        if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size()) {
            View header = headers.get(viewType - TYPE_HEADER_BASE);
            ViewParent oldParent = header.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(header);
            }
            return (K) new BaseViewHolder(header);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition() - headers.size();
            if (itemClickListener != null && position >= 0 && position < mData.size()) {
                itemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_ITEM) {
            convert(holder, mData.get(position - headers.size()));
        } else if (viewType == TYPE_FOOTER) {
            if (loadState == LOAD_IDLE) {
                loadState = LOAD_RUNNING;
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMoreRequested();
                    }
                });
            }
            ((TextView) holder.itemView).setText(footerText());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_ITEM ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    private boolean hasFooter() {
        return loadMoreEnabled && loadMoreListener != null && !mData.isEmpty();
    }

    private int footerPosition() {
        return headers.size() + mData.size();
    }

    // Tells the RecyclerView that the footer row appeared or went away.
    private void syncFooter(boolean hadFooter) {
        boolean hasFooter = hasFooter();
        if (hasFooter && !hadFooter) {
            notifyItemInserted(footerPosition());
        } else if (!hasFooter && hadFooter) {
            notifyItemRemoved(footerPosition());
        }
    }

    private void setLoadState(int state) {
        if (loadState == state) {
            return;
        }
        loadState = state;
        if (hasFooter()) {
            notifyItemChanged(footerPosition());
        }
    }

    private void retryAfterFailure() {
        if (loadState != LOAD_FAILED || loadMoreListener == null) {
            return;
        }
        setLoadState(LOAD_RUNNING);
        loadMoreListener.onLoadMoreRequested();
    }

    private String footerText() {
        if (loadState == LOAD_ENDED) {
            return "没有更多了";
        }
        if (loadState == LOAD_FAILED) {
            return "加载失败，点击重试";
        }
        return "正在加载...";
    }
}
