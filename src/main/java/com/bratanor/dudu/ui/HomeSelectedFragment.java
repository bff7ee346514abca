/*
 * Hosts a list screen for one tab: of stores the tab id in the fragment arguments, and
 * createAdapter reads it back to build a HomeSelectedAdapter.
 */
package com.bratanor.dudu.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.bratanor.dudu.base.ui.BaseListFragment;
import com.bratanor.dudu.ui.home.HomeSelectedAdapter;
import com.bratanor.list.adapter.ListRecyclerViewAdapter;
import com.bratanor.uilib.bean.StatisticRefer;

public class HomeSelectedFragment extends BaseListFragment {
    public static Fragment of(int tabId) {
        Bundle bundle = new Bundle();
        bundle.putInt("tabId", tabId);
        HomeSelectedFragment fragment = new HomeSelectedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState) {
        int tabId = getArguments().getInt("tabId");
        // Unlike HomeTabFragment, this passes the adapter a freshly built empty refer rather than
        // one handed in.
        return new HomeSelectedAdapter(getContext(), tabId, new StatisticRefer.Builder().build());
    }
}
