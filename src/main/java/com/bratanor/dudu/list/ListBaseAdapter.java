/*
 * Adds paged loading and pull-to-refresh to a BaseQuickAdapter. Subclasses supply loadMoreRequest
 * for a page number and getModelList to pull the items from a response. Page 0 is requested from
 * the constructor, and each load-more event asks for nextPage. A refresh resets nextPage to 0, so
 * the next success replaces the list instead of appending. Each subscriber sends results to
 * requestSuccess and errors to requestFailed, and it stops the refresh spinner on completion or
 * error.
 */
package com.bratanor.dudu.list;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public abstract class ListBaseAdapter<T, K extends BaseViewHolder>
    extends BaseQuickAdapter<T, K> {

  /**
   * This is the page to fetch next. It advances only after a successful page, so a failed load
   * retries the same page.
   */
  private int nextPage = 0;

  private int totalCount = 0;

  private SwipeRefreshLayout swipeRefreshLayout;

  public ListBaseAdapter(int layoutResId, @Nullable List<T> data, final RecyclerView recyclerView) {
    super(layoutResId, data);

    setOnLoadMoreListener(new RequestLoadMoreListener() {

      @Override
      public void onLoadMoreRequested() {
        loadNext();
      }
    }, recyclerView);

    setEnableLoadMore(true);

    loadNext();
  }

  public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        nextPage = 0;
        loadNext();
      }
    });
  }

  private void loadNext() {
    Observable<ResultList<T>> observable = loadMoreRequest(nextPage);
    // A subclass may return null; then nothing is subscribed and neither load-more nor refresh
    // state changes.
    if (null != observable) {
      observable.subscribe(getSubscriber());
    }
  }

  private void requestSuccess(ResultList<T> resultList) {
    T[] list = getModelList(resultList);

    // Example: with a total of 45 and pages of 20, the list grows to 20 and then 40, and each step
    // calls loadMoreComplete; the third page brings it to 45 and calls loadMoreEnd.
    totalCount = resultList.getTotal_results();
    if (nextPage == 0) {
      mData.clear();
    }
    addData(mData.size(), Arrays.asList(list));
    // Paging ends once every item the server holds is loaded.
    if (mData.size() >= totalCount) {
      loadMoreEnd();
    } else {
      loadMoreComplete();
    }
    nextPage++;
  }

  private void requestFailed(String errorMsg) {
    Toast.makeText(getRecyclerView().getContext(), errorMsg, Toast.LENGTH_LONG).show();
    loadMoreFail();
  }

  private Subscriber<ResultList<T>> getSubscriber() {
    return new Subscriber<ResultList<T>>() {
      @Override public void onCompleted() {
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
        {
          swipeRefreshLayout.setRefreshing(false);
        }
      }

      @Override public void onError(Throwable e) {
        requestFailed(e.getMessage());
        if(swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
        {
          swipeRefreshLayout.setRefreshing(false);
        }
      }

      @Override public void onNext(ResultList<T> tResultList) {
        requestSuccess(tResultList);
      }
    };
  }

  public abstract T[] getModelList(ResultList<T> resultList);

  public abstract Observable<ResultList<T>> loadMoreRequest(int page);
}
