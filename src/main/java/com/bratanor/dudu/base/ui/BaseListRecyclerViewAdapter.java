/*
 * Every item view type becomes a ListCommodityViewHolder that carries the refer given at
 * construction, and binding passes the list entry at the same position together with that
 * position.
 */
package com.bratanor.dudu.base.ui;

import android.content.Context;
import android.view.ViewGroup;

import com.bratanor.dudu.bean.ListContent;
import com.bratanor.list.adapter.ListRecyclerViewAdapter;
import com.bratanor.list.viewholder.BaseViewHolder;
import com.bratanor.uilib.bean.StatisticRefer;

/**
 * A paged list of commodity cards (ListCommodityViewHolder).
 */
public abstract class BaseListRecyclerViewAdapter extends ListRecyclerViewAdapter<ListContent> {
    protected StatisticRefer mRefer;

    public BaseListRecyclerViewAdapter(StatisticRefer refer) {
        mRefer = refer;
    }

    /**
     * viewType is not looked at, so a subclass that needs other cards must override this.
     */
    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ListCommodityViewHolder(context, parent, mRefer);
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof ListCommodityViewHolder) {
            ((ListCommodityViewHolder) holder).setContent(getList().get(position), position);
        }
    }
}
