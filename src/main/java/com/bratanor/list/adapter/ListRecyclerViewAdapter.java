package com.bratanor.list.adapter;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.list.R;
import com.bratanor.list.entity.ResultList;
import com.bratanor.list.viewholder.BaseViewHolder;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * A list loaded page by page. The first page is requested when the adapter is attached to a
 * RecyclerView, the next one when the last item is bound, until a page says it is the last. Pull to
 * refresh requests the first page again and replaces the list with it. While a page loads, and after
 * a load failed, one footer row follows the items; tapping the failed row requests the same page
 * again.
 */
public abstract class ListRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T>
        implements SwipeRefreshLayout.OnRefreshListener {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Subscription mSubscription;
    private boolean mLoading;
    private boolean mForceRefresh;
    private boolean mReplaceList;
    private boolean mEnd;
    private boolean mFailed;
    private int mFailedOffset;
    private boolean mDisablePageLoading;
    /**
     * Cleared by MergeListRecyclerViewAdapter for every child but the last.
     */
    boolean mLoadMoreOnBind = true;

    /**
     * nextId is the offset of the page: the number of items already loaded, 0 for the first page.
     */
    protected abstract Observable<ResultList<T>> request(int nextId);

    /**
     * True while the request of a pull to refresh runs.
     */
    protected boolean isForceRefresh() {
        return mForceRefresh;
    }

    /**
     * Called after each request, whether it succeeded or failed.
     */
    protected void onRequestFinished() {
    }

    /**
     * Puts a loaded page in the list: the first page (and a refreshed one) replaces the list, the
     * others are appended.
     */
    protected void setResultList(ResultList<T> resultList) {
        mEnd = resultList == null || resultList.isEnd();
        fillList(resultList, mReplaceList);
    }

    public void setDisablePageLoading(boolean disable) {
        mDisablePageLoading = disable;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        mSwipeRefreshLayout = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        load(0, true);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (!isLoaded() && !mLoading) {
            load(0, false);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mLoading = false;
        mForceRefresh = false;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private boolean canLoadNextPage() {
        return mLoadMoreOnBind && !mDisablePageLoading && !mEnd && !mLoading && !mFailed;
    }

    @Override
    void onItemBound(int position) {
        // The load is posted: a RecyclerView may not change while it binds.
        if (position == getListCount() - 1 && canLoadNextPage()) {
            mHandler.post(() -> {
                if (canLoadNextPage()) {
                    load(getListCount(), false);
                }
            });
        }
    }

    private void load(int offset, boolean refresh) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mLoading = true;
        mFailed = false;
        mForceRefresh = refresh;
        mReplaceList = offset == 0;
        notifyDataSetChanged();
        try {
            mSubscription = request(offset).subscribe(new Subscriber<ResultList<T>>() {
                @Override
                public void onCompleted() {
                    onLoadFinished(false, offset);
                }

                @Override
                public void onError(Throwable e) {
                    onLoadFinished(true, offset);
                }

                @Override
                public void onNext(ResultList<T> resultList) {
                    setResultList(resultList);
                }
            });
        } catch (RuntimeException e) {
            onLoadFinished(true, offset);
        }
    }

    private void onLoadFinished(boolean failed, int offset) {
        mLoading = false;
        mForceRefresh = false;
        mFailed = failed;
        mFailedOffset = offset;
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        notifyDataSetChanged();
        onRequestFinished();
    }

    /**
     * The footer row shows while a page loads (a pull to refresh has its own spinner) and after a
     * load failed.
     */
    @Override
    int getFooterCount() {
        return (mLoading && !mForceRefresh) || mFailed ? 1 : 0;
    }

    @Override
    BaseViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        return new FooterViewHolder(parent);
    }

    @Override
    void onBindFooterViewHolder(BaseViewHolder holder) {
        FooterViewHolder footer = (FooterViewHolder) holder;
        footer.progressBar.setVisibility(mFailed ? View.GONE : View.VISIBLE);
        footer.textView.setText(mFailed ? R.string.list_load_failed : R.string.list_loading);
        footer.itemView.setOnClickListener(mFailed ? v -> load(mFailedOffset, false) : null);
        footer.itemView.setClickable(mFailed);
    }

    private static class FooterViewHolder extends BaseViewHolder {
        private final View progressBar;
        private final TextView textView;

        FooterViewHolder(ViewGroup parent) {
            super(parent.getContext(), parent, R.layout.list_footer);
            progressBar = itemView.findViewById(R.id.list_footer_progress);
            textView = itemView.findViewById(R.id.list_footer_text);
        }
    }
}
