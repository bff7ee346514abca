/*
 * Shows a load-error overlay as a fragment added on top of the activity's content view, with an
 * optional title and a retry button. show() and disMiss() find it by the class-name tag, so at
 * most one instance is added through them. Title and refer travel in the arguments, while the
 * listener is set straight on the field before the transaction. When the view is created, the
 * retry click calls the listener and, if a refer was given, reports a click event.
 */
package com.bratanor.uilib.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallevel.service.listener.RetryLoadListener;
import com.bratanor.uilib.UiLibApplication;
import com.bratanor.uilib.bean.StatisticRefer;
import com.bratanor.uilib.databinding.PageErrorLayoutBinding;

/**
 * 页面加载错误浮窗
 */
public class PageErrorView extends Fragment {

    private RetryLoadListener retryLoadListener;
    private PageErrorLayoutBinding binding;

    public static void show(FragmentManager fragmentManager, String title, RetryLoadListener retryLoadListener, StatisticRefer refer) {
        // If a fragment with this tag already exists, the call does nothing, so a new title,
        // listener or refer passed while it shows is ignored.
        if (fragmentManager.findFragmentByTag(PageErrorView.class.getName()) == null) {
            PageErrorView pageErrorView = new PageErrorView();
            Bundle bundle = new Bundle();
            bundle.putParcelable("refer", refer);
            bundle.putString("title", title);
            pageErrorView.setArguments(bundle);
            pageErrorView.setRetryLoadListener(retryLoadListener);
            // This commit does not throw when the activity state is already saved, but the add may
            // then be lost on restore.
            fragmentManager.beginTransaction().add(android.R.id.content, pageErrorView, PageErrorView.class.getName()).commitAllowingStateLoss();
        }
    }

    public static void disMiss(FragmentManager fragmentManager) {
        PageErrorView pageErrorView = (PageErrorView) fragmentManager.findFragmentByTag(PageErrorView.class.getName());
        if (pageErrorView != null) {
            // The removal may likewise be lost if it runs after the state is saved.
            fragmentManager.beginTransaction().remove(pageErrorView).commitAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PageErrorLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            String title = bundle.getString("title");
            // A null or empty title keeps the layout's default error text.
            if (!TextUtils.isEmpty(title)) {
                binding.errorTv.setText(title);
            }
            StatisticRefer refer = bundle.getParcelable("refer");
            // With no listener, the retry view gets no click handler at all.
            if (retryLoadListener != null) {
                binding.retryTv.setOnClickListener(v -> {
                    retryLoadListener.retryLoad();
                    if (refer != null) {
                        // item_id is itemId unless that is empty; for example, an empty itemId
                        // with referId "r1" sends "r1".
                        UiLibApplication.instance().statisticService().trackBusinessEvent("click", Pair.create("page", "error_page"),
                                Pair.create("button", "刷新"), Pair.create("item_id", TextUtils.isEmpty(refer.getItemId()) ? refer.getReferId() : refer.getItemId()));
                    }
                });
            }
        }
    }

    private void setRetryLoadListener(RetryLoadListener retryLoadListener) {
        this.retryLoadListener = retryLoadListener;
    }
}
