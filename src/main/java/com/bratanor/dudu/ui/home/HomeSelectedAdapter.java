/*
 * Loads one home tab's list page by page for the shared list adapter. request asks the API for the
 * tab's items from nextId on, passes along the force-refresh state, and keeps only the items of
 * each HomeContent response.
 */
package com.bratanor.dudu.ui.home;

import android.content.Context;

import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.ui.BaseListRecyclerViewAdapter;
import com.bratanor.dudu.bean.HomeContent;
import com.bratanor.dudu.bean.ListContent;
import com.bratanor.list.entity.ResultList;
import com.bratanor.uilib.bean.StatisticRefer;

import rx.Observable;

/**
 * The items of the fixed home tab, page by page.
 */
public class HomeSelectedAdapter extends BaseListRecyclerViewAdapter {
    /**
     * Fixed for each adapter; every request uses it.
     */
    private final int tabId;

    public HomeSelectedAdapter(Context context, int tabId, StatisticRefer refer) {
        super(refer);
        this.tabId = tabId;
    }

    @Override
    protected Observable<ResultList<ListContent>> request(int nextId) {
        return ApiFactory.instance().getTabItem(tabId, nextId, isForceRefresh()).map(HomeContent::getItems);
    }
}
