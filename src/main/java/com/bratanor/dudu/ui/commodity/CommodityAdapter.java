/*
 * Feeds the commodity detail list. It shows one header row for the commodity itself, followed by
 * one row per entry of its description content list. The content list is handed to the base
 * adapter in one piece and marked as finished, so no further pages are requested. The header's
 * coupon action and the statistic refer both lead to the same Taobao coupon opening.
 */
package com.bratanor.dudu.ui.commodity;

import android.content.Context;
import android.view.ViewGroup;

import com.bratanor.dudu.R;
import com.bratanor.dudu.bean.Commodity;
import com.bratanor.dudu.bean.Content;
import com.bratanor.list.adapter.LocalListRecyclerViewAdapter;
import com.bratanor.list.entity.ResultList;
import com.bratanor.list.viewholder.BaseViewHolder;
import com.bratanor.uilib.bean.StatisticRefer;

public class CommodityAdapter extends LocalListRecyclerViewAdapter<Content> {

    private Commodity commodity;
    private Context context;
    private StatisticRefer refer;

    public CommodityAdapter(Context context, Commodity commodity, StatisticRefer refer) {
        this.commodity = commodity;
        this.context = context;
        this.refer = refer;
    }

    @Override
    protected ResultList<Content> parseResultList() {
        // The whole description list arrives with the commodity, so the result is built once and
        // flagged as the end; the empty message only shows when that list has no entries.
        ResultList<Content> resultList = new ResultList.Builder<>(commodity.getDescContentList())
                .isEnd(true)
                .build();
        setEmptyMsg(context.getResources().getString(R.string.error_activity_page_text));
        return resultList;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CommodityContentViewHolder(context, parent);
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
        ((CommodityContentViewHolder) holder).setContent(getList().get(position));
    }

    @Override
    protected int getHeaderViewCount() {
        // A null commodity drops the header, so content rows then start at position 0 instead of
        // 1.
        return commodity == null ? 0 : 1;
    }

    @Override
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        return new CommodityHeaderViewHolder(parent.getContext(), parent);
    }

    @Override
    protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        ((CommodityHeaderViewHolder) holder).setCommodity(commodity, commodity -> {
            CommodityTaobaoActivity.openCouponByTaobaoActivity(context, commodity, refer);
        }, refer);

    }
}
