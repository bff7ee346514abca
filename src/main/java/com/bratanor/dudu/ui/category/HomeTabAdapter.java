/*
 * Feeds a tab's paged list plus an optional category header. Each page request fetches the tab
 * content, titles the hosting activity with the category name, stores the category links, builds
 * the header holder once, and emits only the items to the base adapter. Each header bind then
 * pushes the latest stored categories into that holder.
 */
package com.bratanor.dudu.ui.category;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.base.ui.BaseListRecyclerViewAdapter;
import com.bratanor.dudu.bean.HomeContent;
import com.bratanor.dudu.bean.ImageLink;
import com.bratanor.dudu.bean.ListContent;
import com.bratanor.dudu.service.statistic.HomeTabClickEvent;
import com.bratanor.list.entity.ResultList;
import com.bratanor.list.viewholder.BaseViewHolder;
import com.bratanor.uilib.bean.StatisticRefer;
import com.bratanor.uilib.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HomeTabAdapter extends BaseListRecyclerViewAdapter {
    private Context mContext;
    private ImageLink[] categories;
    /**
     * Prebuilt header holders, indexed by header view type; the guard in initHeaderViewHolder
     * means at most one is ever added.
     */
    private List<BaseViewHolder> headerViewHolders = new ArrayList<>();
    private int tabId;

    public HomeTabAdapter(Context context, int tabId, StatisticRefer refer) {
        super(refer);
        this.tabId = tabId;
        this.mContext = context;
        this.mRefer = refer;
    }

    @Override
    protected Observable<ResultList<ListContent>> request(int nextId) {
        return ApiFactory.instance().getTabItem(tabId, nextId, isForceRefresh())
                .flatMap(homeContent -> {
                    // The title changes only when the response names a category and the context
                    // leads to an activity.
                    if (homeContent.getCategory() != null && !TextUtils.isEmpty(homeContent.getCategory().getCname())) {
                        Activity activity = CommonUtil.getActivityFromContext(mContext);
                        if (activity != null) {
                            activity.setTitle(homeContent.getCategory().getCname());
                        }
                    }
                    initHeaderData(homeContent);
                    initHeaderViewHolder(homeContent);
                    return Observable.just(homeContent.getItems());
                });
    }

    @Override
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup group, int viewType) {
        // Returns the already-built holder instead of inflating one, so viewType must be a valid
        // index into headerViewHolders.
        return headerViewHolders.get(viewType);
    }

    @Override
    protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof SecondCategoryViewHolder) {
            ((SecondCategoryViewHolder) holder).setCategory(categories);
        }
    }

    @Override
    protected int getHeaderViewCount() {
        return headerViewHolders.size();
    }

    private void initHeaderData(HomeContent home) {
        if (home.getCategories() != null && home.getCategories().length > 0) {
            categories = home.getCategories();
        }
    }

    private void initHeaderViewHolder(HomeContent home) {
        // The empty-list check keeps repeated page loads or refreshes from adding a second header.
        if (headerViewHolders.size() <= 0 && home.getCategories() != null && home.getCategories().length > 0) {
            headerViewHolders.add(new SecondCategoryViewHolder(mContext, null,
                    (id, description, index) -> {
                        // Each tap tracks a tab_click event. It then returns a copy of the
                        // adapter's refer whose referId is the new item id and whose dec is the
                        // tapped description. The item id is the generated id followed by
                        // category_ and the tap index.
                        String itemId = CommonUtil.createItemId(mRefer.getReferId()) + "category_" + index;
                        MainApplication.instance().statisticService().trackBusinessEvent(
                                "tab_click",
                                HomeTabClickEvent.of(description, itemId, mRefer.getReferId(), index));
                        return new StatisticRefer.Builder(mRefer).referId(itemId).dec(description).build();
                    }));
        }
    }

}
