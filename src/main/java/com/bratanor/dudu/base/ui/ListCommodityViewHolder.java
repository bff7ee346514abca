package com.bratanor.dudu.base.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.bratanor.dudu.R;
import com.bratanor.dudu.bean.ListContent;
import com.bratanor.dudu.databinding.ViewholderListCardBinding;
import com.bratanor.dudu.ui.commodity.CommodityDetailActivity;
import com.bratanor.list.viewholder.BaseViewHolder;
import com.bratanor.uilib.bean.StatisticRefer;

/**
 * A commodity card of a list: its image, with its title as the image's description.
 */
public class ListCommodityViewHolder extends BaseViewHolder<ViewholderListCardBinding> {
    private final StatisticRefer mRefer;
    private ListContent mContent;

    public ListCommodityViewHolder(Context context, ViewGroup parent, StatisticRefer refer) {
        super(context, parent, R.layout.viewholder_list_card);
        binding = DataBindingUtil.bind(itemView);
        mRefer = refer;
        itemView.setOnClickListener(v -> onContentClick());
    }

    /**
     * position is the index of content in its list.
     */
    public void setContent(ListContent content, int position) {
        mContent = content;
        binding.setContent(content);
    }

    /**
     * A tap opens the detail page of mContent (its id) with mRefer.
     */
    private void onContentClick() {
        CommodityDetailActivity.start(getContext(), mContent.getId(), mRefer);
    }
}
