/*
 * Hosts a tab's list screen: of packs the tab id and statistic refer into the arguments, and
 * createAdapter builds a HomeTabAdapter for that tab with the inherited mRefer.
 */
package com.bratanor.dudu.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bratanor.dudu.base.ui.BaseFragment;
import com.bratanor.dudu.base.ui.BaseListFragment;
import com.bratanor.dudu.ui.category.HomeTabAdapter;
import com.bratanor.list.adapter.ListRecyclerViewAdapter;
import com.bratanor.uilib.bean.StatisticRefer;

public class HomeTabFragment extends BaseListFragment {

    public static BaseFragment of(int tabId, StatisticRefer statisticRefer) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabId", tabId);
        bundle.putParcelable("refer", statisticRefer);
        HomeTabFragment fragment = new HomeTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState) {
        // Reads the id stored by of, and getInt falls back to 0 if the key is absent.
        int tabId = getArguments().getInt("tabId");
        return new HomeTabAdapter(getContext(), tabId, mRefer);
    }
}
