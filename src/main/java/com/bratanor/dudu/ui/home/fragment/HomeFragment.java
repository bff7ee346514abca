/*
 * Home screen with a tab bar and a pager. The first tab is shown as a fixed button outside the
 * scrolling strip and the remaining tabs as strip tabs, while the pager holds one page for every
 * tab, including the fixed one. Tabs come from saved state, from the cache on a fresh start, or
 * from the tab list API when saved state has none. setSelectedTab is the one place that syncs the
 * binding's selected tab, the pager position, the strip selection and the tab_click statistic;
 * strip clicks, pager swipes and the fixed button all route into it. The view's destruction
 * cancels any pending tab request.
 */
package com.bratanor.dudu.ui.home.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.Tab;
import com.bratanor.dudu.databinding.FragmentHomeTabLayoutBinding;
import com.bratanor.dudu.service.statistic.HomeTabClickEvent;
import com.bratanor.dudu.ui.HomeSelectedFragment;
import com.bratanor.dudu.ui.HomeTabFragment;
import com.bratanor.dudu.ui.widget.TabLayoutCompat;
import com.bratanor.dudu.utils.CacheHelper;
import com.bratanor.list.entity.ResultList;
import com.bratanor.uilib.bean.StatisticRefer;

import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscription;

public class HomeFragment extends HomeBaseFragment {
    private static final String KEY_TABS = "tabs";
    private FragmentHomeTabLayoutBinding binding;
    private TabAdapter adapter;
    private Tab[] mTabs;
    private TabLayout.OnTabSelectedListener tabSelectedListener;
    private Subscription tabsSubscription;

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved tabs are used when present and non-empty; otherwise the tabs are fetched from the
        // API. A first creation uses the cached tabs directly.
        if (savedInstanceState != null) {
            Parcelable[] parcelables = savedInstanceState.getParcelableArray(KEY_TABS);
            if (null != parcelables && parcelables.length > 0) {
                // The bundle hands back a Parcelable[], which cannot be cast to Tab[], so the
                // elements are copied into a new Tab array.
                Tab[] tabs = Arrays.copyOf(parcelables, parcelables.length, Tab[].class);
                setTabs(tabs);
            } else {
                updateTabs();
            }
        } else {
            setTabs(CacheHelper.getInstance().getTab());
        }

        TabLayoutCompat.fixSlidingTabStripProblem(getContext(), binding.slidingTabs, R.dimen.padding_16dp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab_layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // mTabs is still null if setTabs never ran; on restore that gives a null array, and
        // onViewCreated then falls back to updateTabs.
        outState.putParcelableArray(KEY_TABS, mTabs);
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending request so its callbacks do not call setTabs after this view is gone.
        if (tabsSubscription != null) {
            tabsSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private void updateTabs() {
        tabsSubscription = ApiFactory.instance().getTablist().subscribe((ResultList<Tab> tabResultList) -> {
            Tab[] tabs = tabResultList.getList();
            setTabs(tabs);
            CacheHelper.getInstance().setTabs(tabs);
        }, throwable -> setTabs(CacheHelper.getInstance().getTab()));


    }

    private void setTabs(Tab[] tabs) {
        mTabs = tabs;
        // tabs[0] becomes the fixed tab, so setTabs requires a non-empty array.
        Tab fixTab = tabs[0];
        binding.setFixedTab(fixTab);
        binding.includeFixedTab.getRoot().setOnClickListener(v -> {
            if (binding.getSelectedTab() != binding.getFixedTab()) {
                setSelectedTab(binding.getFixedTab());
            }
        });
        // Later calls reuse the same adapter. Its old tabs, the strip tabs, the selection listener
        // and the pager wiring are removed first, so pages and callbacks are not duplicated.
        if (null == adapter) {
            adapter = new TabAdapter(getChildFragmentManager());
        } else {
            adapter.removeAllTabs();
            binding.slidingTabs.removeAllTabs();
            binding.slidingTabs.removeOnTabSelectedListener(tabSelectedListener);
            binding.viewpager.setAdapter(null);
            binding.viewpager.removeOnPageChangeListener(adapter);
        }

        // Five or more tabs make the strip scroll; four or fewer share its width.
        if (tabs.length > 4) {
            binding.slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            binding.slidingTabs.setTabMode(TabLayout.MODE_FIXED);
        }
        // The pager gets every tab in array order while the strip skips the fixed tab, so strip
        // index equals pager index minus one.
        for (Tab tab : tabs) {
            adapter.addTab(tab);
            if (tab != fixTab) {
                TabLayout.Tab newTab = binding.slidingTabs.newTab();
                newTab.setText(tab.getName());
                newTab.setTag(tab);
                binding.slidingTabs.addTab(newTab);
            }
        }

        binding.viewpager.setAdapter(adapter);
        binding.viewpager.addOnPageChangeListener(adapter);
        // This runs before the selection listener is re-added, so the strip does not report this
        // first selection back.
        setSelectedTab(fixTab);
        // scroll the tab strip back to its start once it has been laid out
        MainApplication.instance().mainLooperHandler().post(() -> binding.slidingTabs.scrollTo(0, 0));

        // Created once and reused across setTabs calls, so the removeOnTabSelectedListener call
        // above can detach the same instance.
        if (null == tabSelectedListener) {
            tabSelectedListener = new TabLayout.OnTabSelectedListener() {


                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getTag() instanceof Tab) {
                        setSelectedTab((Tab) tab.getTag());
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselection takes the same path; setSelectedTab ignores it when that tab is
                    // already selected.
                    onTabSelected(tab);
                }
            };
        }
        binding.slidingTabs.addOnTabSelectedListener(tabSelectedListener);
        binding.curveIndicator.setupWithTabLayout(binding.slidingTabs);
        binding.curveIndicator.setupWithViewPager(binding.viewpager);

    }

    private void setSelectedTab(Tab tab) {
        // Compares by reference, so passing the tab that is already selected does nothing. This
        // also stops the pager and strip callbacks from looping back into this method.
        if (binding.getSelectedTab() != tab) {
            binding.setSelectedTab(tab);
            binding.setIsFixedTabSelected(binding.getFixedTab() == binding.getSelectedTab());
            if (null != adapter) {
                // Strip index is pager index minus one. For example, page 3 is strip tab 2, and
                // the fixed tab at page 0 maps to -1, which TabLayout.getTabAt answers with null.
                int tabIndex = adapter.tabs.indexOf(tab);
                if (binding.viewpager.getCurrentItem() != tabIndex) {
                    // false switches the page without a scroll animation.
                    binding.viewpager.setCurrentItem(tabIndex, false);
                }
                TabLayout.Tab stripTab = binding.slidingTabs.getTabAt(tabIndex - 1);
                if (null != stripTab && !stripTab.isSelected()) {
                    stripTab.select();
                }

                // Logged only when the selection actually changes, with the pager index as the
                // position.
                MainApplication.instance().statisticService()
                        .trackBusinessEvent("tab_click",
                                HomeTabClickEvent.of(tab, "home_tab_" + tab.getId(), "home", adapter.tabs.indexOf(tab)));
            }
        }
    }

    /**
     * Pager adapter that also listens to its own pager: a selected page feeds setSelectedTab, and
     * scroll offsets drive the strip indicator.
     */
    private class TabAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
        private final ArrayList<Tab> tabs = new ArrayList<>();
        private Fragment currentFragment;
        /**
         * The last two scroll states are kept so onPageScrolled can tell a settle that followed a
         * drag from one started in code.
         */
        private int mPreviousScrollState;
        private int mScrollState;

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        void addTab(Tab tab) {
            tabs.add(tab);
        }

        void removeAllTabs() {
            tabs.clear();
            // Tells the pager the page count dropped to zero before new tabs are added.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            int tabId = tabs.get(position).getId();
            // Page 0, the fixed tab, gets HomeSelectedFragment. Other pages get HomeTabFragment
            // with refer id home_tab_ plus the tab id, for example home_tab_12 for tab id 12.
            return position == 0 ? HomeSelectedFragment.of(tabId) : HomeTabFragment.of(tabId, new StatisticRefer.Builder(mRefer).referId("home_tab_" + tabId).build());
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (currentFragment != object) {
                // Keeps the fragment the pager currently shows.
                currentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void onPageSelected(int position) {
            setSelectedTab(tabs.get(position));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Page 0 has no strip tab, so the strip only follows pages 1 and up, shifted by one to
            // strip position 0 and up.
            if (position > 0) {
                // while settling, only update the selection if the settle followed a drag
                final boolean updateViewOffset = (mScrollState != ViewPager.SCROLL_STATE_SETTLING
                        || mPreviousScrollState == ViewPager.SCROLL_STATE_DRAGGING);
                binding.slidingTabs.setScrollPosition(position - 1, positionOffset, updateViewOffset);

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The old state is saved before it is overwritten, so both the old and new states stay
            // available to onPageScrolled.
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }
    }

}
