/*
 * Shows search results for one keyword in a list merged from two sources: the primary search
 * endpoint and a "more results" endpoint. of() stores the keyword and statistic refer as
 * arguments, and init reads the keyword back. The primary adapter discards its results when the
 * total is below 30. When its list ends up empty, it tells the second adapter through a listener,
 * which then drops its note header. A scroll listener shows a back-to-top button once the first
 * visible position reaches 12 while not scrolling up, and tapping the button jumps to position 0.
 */
package com.bratanor.dudu.ui.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.base.ui.BaseFragment;
import com.bratanor.dudu.base.ui.BaseListRecyclerViewAdapter;
import com.bratanor.dudu.base.ui.ListCommodityViewHolder;
import com.bratanor.dudu.bean.ListContent;
import com.bratanor.dudu.databinding.SwipeRefreshRecyclerLayoutBacktopBinding;
import com.bratanor.dudu.ui.home.NoteViewHolder;
import com.bratanor.list.adapter.BaseRecyclerViewAdapter;
import com.bratanor.list.adapter.MergeListRecyclerViewAdapter;
import com.bratanor.list.entity.ResultList;
import com.bratanor.list.itemdecoration.GridDividerItemDecoration;
import com.bratanor.list.viewholder.BaseViewHolder;
import com.bratanor.uilib.bean.StatisticRefer;
import com.bratanor.uilib.util.CommonUtil;

import rx.Observable;
import rx.functions.Func1;

public class SearchResultFragment extends BaseFragment {

    private SwipeRefreshRecyclerLayoutBacktopBinding binding;
    /**
     * Compared with the first visible position. While not scrolling up, position 12 shows the
     * button and position 11 hides it.
     */
    private static final int POSITION_SHOW_BACKTOP = 12;

    /**
     * Passes the values through fragment arguments, which are kept when the fragment is recreated,
     * rather than through constructor parameters.
     */
    public static SearchResultFragment of(String keyword, StatisticRefer refer) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putParcelable("refer", refer);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void onBindActivityView(View baseView) {
        super.onBindActivityView(baseView);
        binding = DataBindingUtil.bind(baseView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init installs the layout manager that the scroll listener from backToTop casts, so init
        // runs first.
        init();
        backToTop();
    }

    private void init() {
        String keyword = getArguments().getString("keyword");
        // Sets the keyword on the refer before the adapters are built from it, so their statistics
        // can carry the keyword.
        mRefer.setKeyword(keyword);
        MergeListRecyclerViewAdapter mergeListRecyclerViewAdapter = new MergeListRecyclerViewAdapter();
        final SearchAdapter searchAdapter = new SearchAdapter(keyword, 0, mRefer);
        // Paging and per-adapter empty views are turned off on both adapters; the merged adapter
        // shows a single empty page for the whole list instead.
        searchAdapter.setDisablePageLoading(true);
        searchAdapter.setDisableEmptyViewHolder(true);
        SearchMoreAdapter searchMoreAdapter = new SearchMoreAdapter(keyword, 0, mRefer);
        searchMoreAdapter.setDisablePageLoading(true);
        searchMoreAdapter.setDisableEmptyViewHolder(true);
        // Only the primary adapter is tied to the swipe-refresh layout.
        searchAdapter.setSwipeRefreshLayout(binding.swipeRefreshLayout);
        // Wires the second adapter's listener into the primary one, so an empty primary result
        // sets the second adapter's isEmpty flag and hides its header.
        searchAdapter.setListener(searchMoreAdapter.listener);
        mergeListRecyclerViewAdapter.addAdapter(searchAdapter, 2);
        mergeListRecyclerViewAdapter.addAdapter(searchMoreAdapter, 2);
        // The layout manager comes from the merged adapter; onScrolled later casts it to
        // GridLayoutManager.
        binding.recyclerView.setLayoutManager(mergeListRecyclerViewAdapter.createLayoutManager(getContext()));
        mergeListRecyclerViewAdapter.setMergeEmptyViewHolder(new BaseRecyclerViewAdapter.DefaultEmptyPageViewHolder(getContext(), binding.recyclerView, "没有找到相关结果"
                , R.drawable.search_empty, "试试其他搜索词"));
        // Adds a 10dp gap in both directions, converted to pixels for the current display.
        binding.recyclerView.addItemDecoration(new GridDividerItemDecoration.Builder()
                .horizontal(CommonUtil.dip2px(getContext(), 10))
                .vertical(CommonUtil.dip2px(getContext(), 10)).build());
        binding.recyclerView.setAdapter(mergeListRecyclerViewAdapter);
        binding.recyclerView.setItemAnimator(null);
    }

    private void backToTop() {
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast relies on the manager created in init being a GridLayoutManager.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // dy >= 0 means scrolling down or not moving. Any upward scroll hides the button,
                // even past position 12.
                if (layoutManager.findFirstVisibleItemPosition() >= POSITION_SHOW_BACKTOP && dy >= 0) {
                    // The visibility checks make each animation play once per state change instead
                    // of on every scroll event.
                    if (binding.floatBtn.getVisibility() == View.GONE) {
                        binding.floatBtn.setVisibility(View.VISIBLE);
                        Animation myAnimation = AnimationUtils.loadAnimation(binding.floatBtn.getContext()
                                , R.anim.float_btn_in);
                        binding.floatBtn.startAnimation(myAnimation);
                    }
                } else {
                    if (binding.floatBtn.getVisibility() == View.VISIBLE) {
                        binding.floatBtn.setVisibility(View.GONE);
                        Animation myAnimation = AnimationUtils.loadAnimation(binding.floatBtn.getContext()
                                , R.anim.float_btn_out);
                        binding.floatBtn.startAnimation(myAnimation);
                    }
                }
            }
        });

        binding.floatBtn.setOnClickListener(v -> {
            binding.recyclerView.scrollToPosition(0);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_refresh_recycler_layout_backtop;
    }

    /**
     * Primary result source. It requests page nextId for the keyword and sort type, and reports an
     * empty outcome to the second adapter through its listener.
     */
    private static class SearchAdapter extends BaseListRecyclerViewAdapter {
        private boolean isFirst = true;
        private String keyword;
        private int sortType;
        private int resultCount;
        private SearchMoreAdapter.onSearchResultListener listener;

        private SearchAdapter(String keyword, int sortType, StatisticRefer refer) {
            super(refer);
            this.keyword = keyword;
            this.sortType = sortType;
        }

        public void setListener(SearchMoreAdapter.onSearchResultListener listener) {
            this.listener = listener;
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextId) {

            return ApiFactory.instance().getSearchList(keyword, sortType, nextId, 1)
                    .map(new Func1<ResultList<ListContent>, ResultList<ListContent>>() {
                        @Override
                        public ResultList<ListContent> call(ResultList<ListContent> listContentResultList) {
                            // Stores the total so the first-request statistic can report it.
                            resultCount = listContentResultList.getTotal();
                            // Too few results in total: show none of them and end paging
                            if (resultCount < 30) {
                                // For example, a total of 29 empties the page and ends paging,
                                // while a total of 30 keeps the results.
                                listContentResultList.setList(new ListContent[]{});
                                listContentResultList.setIsEnd(true);
                            }
                            return listContentResultList;
                        }
                    });
        }

        @Override
        protected boolean isShowItemEmpty() {
            return false;
        }

        @Override
        protected void setResultList(ResultList<ListContent> resultList) {
            super.setResultList(resultList);
            // The listener must be set before the first result arrives, as init does; an empty
            // list then tells the second adapter to drop its header.
            if (getListCount() == 0) {
                listener.onSearchResult();
            }

        }

        @Override
        protected void onRequestFinished() {
            // Only the first completed request is tracked as a "search" event, with the refer id,
            // keyword and resultCount taken from the total.
            if (isFirst) {
                MainApplication.instance().statisticService().trackBusinessEvent("search"
                        , searchClickEvent(mRefer.getReferId(), mRefer.getKeyword(), resultCount));
                isFirst = false;
            }
            super.onRequestFinished();
        }

        /**
         * Builds the event fields as untyped pairs; result_number is boxed as an Integer.
         */
        private Pair[] searchClickEvent(String itemType, String keyword, int resultNumber) {
            return new Pair[]{
                    Pair.create("item_type", itemType),
                    Pair.create("keyword", keyword),
                    Pair.create("result_number", resultNumber)
            };
        }
    }

    /**
     * Second result source. Its refer id gets a "_tb" suffix, so its statistics can be told apart;
     * a refer id "search" becomes "search_tb".
     */
    private static class SearchMoreAdapter extends BaseListRecyclerViewAdapter {
        private boolean isFirst = true;
        private String keyword;
        private int sortType;
        private boolean isEmpty = false;

        /**
         * Called by the primary adapter when its list is empty. It only ever sets the flag to
         * true.
         */
        public onSearchResultListener listener = () -> isEmpty = true;

        public interface onSearchResultListener {
            void onSearchResult();
        }

        private SearchMoreAdapter(String keyword, int sortType, StatisticRefer refer) {
            super(new StatisticRefer.Builder(refer).referId(refer.getReferId() + "_tb").build());
            this.keyword = keyword;
            this.sortType = sortType;
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextId) {
            return ApiFactory.instance().getMoreSearchList(keyword, sortType, nextId);
        }

        @Override
        protected void onRequestFinished() {
            if (isFirst) {
                isFirst = false;
            }
            super.onRequestFinished();
        }

        @Override
        protected int getHeaderViewCount() {
            // Shows one note header only when the primary list was not reported empty and this
            // list has items. An empty primary result or an empty list here means no header.
            return (isEmpty || getListCount() == 0) ? 0 : 1;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            // The header is a NoteViewHolder, which onBindHeaderViewHolder fills with the note
            // text.
            return new NoteViewHolder(parent.getContext(), parent);
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            // Only commodity holders receive content, taken from the list at the bound position.
            if (holder instanceof ListCommodityViewHolder) {
                ((ListCommodityViewHolder) holder).setContent(getList().get(position), position);
            }
        }

        @Override
        protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            if (holder instanceof NoteViewHolder) {
                ((NoteViewHolder) holder).setNote("还有更多优惠券");
            }
        }

        @Override
        protected boolean isShowItemEmpty() {
            // Returns true only while this list has items, unlike the primary adapter, which
            // always returns false.
            return !getList().isEmpty();
        }

    }
}
