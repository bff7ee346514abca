/*
 * Feeds a RecyclerView with one header row followed by one row per tab, so adapter position p
 * shows tabs[p - 1]. The header row wires its collapse button to the shared ToggleListener.
 * Clicking a tab row logs a tab_click statistic, opens HomeTabActivity for that tab with a derived
 * refer id, and closes the drawer if it is open. The listener and StatisticRefer given to the
 * constructor are shared by every tab row.
 */
package com.bratanor.dudu.ui.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.Tab;
import com.bratanor.dudu.databinding.ViewHolderSlideHeaderBinding;
import com.bratanor.dudu.databinding.ViewHolderSlidetabBinding;
import com.bratanor.dudu.service.statistic.HomeTabClickEvent;
import com.bratanor.list.viewholder.BaseViewHolder;
import com.bratanor.uilib.bean.StatisticRefer;
import com.bratanor.uilib.util.CommonUtil;

public class SlideTabAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private Tab[] tabs;
    private ToggleListener toggleListener;
    private StatisticRefer mRefer;
    /**
     * Only position 0 gets this type and every other position gets ITEM_ID; onCreateViewHolder
     * treats any type other than HEADER_TYPE as a tab row.
     */
    public static final int HEADER_TYPE = -(1 << 28);
    public static final int ITEM_ID = 1024 * 1024 * 15;

    public SlideTabAdapter(Tab[] tabs, ToggleListener toggleListener, StatisticRefer refer) {
        this.tabs = tabs;
        this.toggleListener = toggleListener;
        mRefer = refer;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? HEADER_TYPE : ITEM_ID;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        switch (viewType) {
            case HEADER_TYPE:
                holder = new SliderHeaderViewHolder(parent.getContext(), parent);
                break;
            default:
                holder = new SlideTabViewHolder(parent.getContext(), parent, toggleListener, mRefer);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof SliderHeaderViewHolder) {
            ((SliderHeaderViewHolder) holder).setToggleListener(toggleListener);
        } else {
            // Shifted by one because position 0 is the header: with three tabs, positions 1 to 3
            // read tabs[0] to tabs[2].
            Tab tab = tabs[position - 1];
            if (null != tab)
                ((SlideTabViewHolder) holder).setTab(tab);
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty tab array still shows the header on its own.
        return tabs.length + 1;
    }

    static class SlideTabViewHolder extends BaseViewHolder {
        private ViewHolderSlidetabBinding binding;
        private ToggleListener mToggleListener;
        private StatisticRefer mRefer;

        SlideTabViewHolder(Context context, ViewGroup parent, ToggleListener listener, StatisticRefer refer) {
            super(context, parent, R.layout.view_holder_slidetab);
            binding = DataBindingUtil.bind(itemView);
            mToggleListener = listener;
            mRefer = refer;
            binding.getRoot().setOnClickListener(v -> {
                final Tab tab = binding.getTab();
                // The refer id is the item id made from the parent refer id, followed by tab_ and
                // the tab id; for tab id 7 it ends in tab_7. The same value is logged and also
                // passed to the opened activity.
                String referId = CommonUtil.createItemId(mRefer.getReferId()) + "tab_"+tab.getId();
                MainApplication.instance().statisticService()
                        .trackBusinessEvent("tab_click",
                                HomeTabClickEvent.of("dudu://tab?id="+tab.getId(), referId, mRefer.getReferId(), tab.getId()));
                HomeTabActivity.start(v.getContext(), binding.getTab().getId(), new StatisticRefer.Builder(mRefer).referId(referId).build());
                // A null listener skips closing, so the row still navigates without a drawer.
                if (null != mToggleListener && mToggleListener.isDrawOpen()) {
                    mToggleListener.closeDraw();
                }
            });
        }

        void setTab(Tab tab) {
            if (tab != null)
                binding.setTab(tab);
        }
    }

    static class SliderHeaderViewHolder extends BaseViewHolder {
        private ViewHolderSlideHeaderBinding binding;

        SliderHeaderViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.view_holder_slide_header);
            binding = DataBindingUtil.bind(itemView);
        }

        void setToggleListener(ToggleListener listener) {
            // With a null listener the collapse button gets no click handler at all.
            if (null != listener) {
                binding.packUp.setOnClickListener(v -> {
                    if (listener.isDrawOpen()) {
                        listener.closeDraw();
                    }
                });
            }
        }
    }
}
