/*
 * Floating overlay with two icons, profile and collect. Each logs a click statistic under the
 * suspension source and then starts its activity.
 */
package com.bratanor.dudu.ui.home.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.rallevel.service.statistic.ClickEvent;
import com.bratanor.dudu.R;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.base.ui.BaseFragment;
import com.bratanor.dudu.databinding.FragmentHomeFloatBinding;
import com.bratanor.dudu.ui.collect.CollectActivity;
import com.bratanor.dudu.ui.profile.ProfileActivity;

public class HomeFloatFragment extends BaseFragment {
    private FragmentHomeFloatBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_float;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // This relies on onBindActivityView having set binding before onActivityCreated runs.
        binding.profileIv.setOnClickListener(v -> {
            MainApplication.instance().statisticService()
                    .trackBusinessEvent("click", ClickEvent.click("suspension", "我的"));
            ProfileActivity.start(getContext());
        });

        binding.collectIv.setOnClickListener(v -> {
            MainApplication.instance().statisticService()
                    .trackBusinessEvent("click", ClickEvent.click("suspension", "收藏"));
            CollectActivity.start(getContext());
        });
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        // The binding is made from the view handed in, after the superclass has handled it.
        binding = DataBindingUtil.bind(view);
    }
}
