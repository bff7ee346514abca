/*
 * Side drawer panel that lists every tab except the first in a three-column grid and offers
 * profile and collect shortcuts. Tabs come from the tab list API. On success they are shown and
 * written to the cache; on error the cached tabs are shown instead. The fragment implements
 * ToggleListener over the host drawer layout at the START edge and passes itself to
 * SlideTabAdapter, so tab rows can close the drawer after navigating. Each shortcut logs a sidebar
 * click statistic, starts its activity and then closes the drawer.
 */
package com.bratanor.dudu.ui.home.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.view.View;

import com.rallevel.service.statistic.ClickEvent;
import com.bratanor.dudu.R;
import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.Tab;
import com.bratanor.dudu.databinding.FragmentHomeDrawerPanelLayoutBinding;
import com.bratanor.dudu.ui.collect.CollectActivity;
import com.bratanor.dudu.ui.home.SlideGridLayoutManager;
import com.bratanor.dudu.ui.home.SlideTabAdapter;
import com.bratanor.dudu.ui.home.ToggleListener;
import com.bratanor.dudu.ui.profile.ProfileActivity;
import com.bratanor.dudu.utils.CacheHelper;
import com.bratanor.dudu.widget.DividerGridItemDecoration;
import com.bratanor.list.entity.ResultList;

import java.util.ArrayList;
import java.util.Arrays;

public class HomeDrawerPanelFragment extends HomeBaseFragment implements ToggleListener {
    private FragmentHomeDrawerPanelLayoutBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // The adapter rows hold this same refer object and read its id only when clicked, so the
        // id still reaches them even though it is set after the request starts.
        mRefer.setReferId("sidebar");
    }

    private void initData() {
        ApiFactory.instance().getTablist().subscribe((ResultList<Tab> tabResultList) -> {
            Tab[] tabs = tabResultList.getList();
            setTabs(tabs);
            CacheHelper.getInstance().setTabs(tabs);
        }, throwable -> {
            Tab[] tabs = CacheHelper.getInstance().getTab();
            setTabs(tabs);
        });
    }

    private void setTabs(Tab[] allTabs) {
        // The grid needs a Context, so nothing is built once the fragment is detached.
        if (getContext() != null) {
            ArrayList<Tab> tabList = new ArrayList<Tab>(Arrays.asList(allTabs));
            // The first tab is left out of the drawer; HomeFragment shows tabs[0] as its fixed
            // tab. This requires at least one tab, because remove(0) needs an element.
            tabList.remove(0);
            Tab[] tabs = tabList.toArray(new Tab[tabList.size()]);
            // The fragment itself is passed as the ToggleListener, so rows close this drawer after
            // opening a tab.
            SlideTabAdapter adapter = new SlideTabAdapter(tabs, this, mRefer);
            SlideGridLayoutManager gridLayoutManager = new SlideGridLayoutManager(getContext(), 3);
            gridLayoutManager.setSpanSizeLookup(SlideGridLayoutManager.getSpanSizeLookup(adapter));
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            binding.recyclerView.addItemDecoration(new DividerGridItemDecoration(getContext()));
            binding.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean isDrawOpen() {
        // GravityCompat.START resolves to left or right from the layout direction, so all three
        // drawer calls target the same edge.
        return getDrawerLayout().isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void closeDraw() {
        getDrawerLayout().closeDrawer(GravityCompat.START);
    }

    @Override
    public void openDraw() {
        getDrawerLayout().openDrawer(GravityCompat.START);
    }

    @Override
    protected void onBindActivityView(View view) {
        binding = DataBindingUtil.bind(view);

        // Profile and collect each log a click under the sidebar source, start their screen, then
        // close the drawer.
        binding.selfCenter.setOnClickListener(v -> {
            MainApplication.instance().statisticService()
                    .trackBusinessEvent("click", ClickEvent.click("sidebar", "我的"));
            ProfileActivity.start(v.getContext());
            closeDraw();
        });

        binding.myCollect.setOnClickListener(v -> {
            MainApplication.instance().statisticService()
                    .trackBusinessEvent("click", ClickEvent.click("sidebar", "收藏"));
            CollectActivity.start(v.getContext());
            closeDraw();
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_drawer_panel_layout;
    }
}
