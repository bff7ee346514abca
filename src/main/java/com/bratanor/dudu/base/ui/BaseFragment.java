package com.bratanor.dudu.base.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bratanor.uilib.bean.StatisticRefer;

/**
 * A fragment on one layout. The layout is handed to onBindActivityView as soon as it is inflated,
 * so a subclass can bind it before onViewCreated.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The "refer" argument, or a new refer when there is none; never null once created.
     */
    protected StatisticRefer mRefer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticRefer refer = getArguments() == null ? null : getArguments().getParcelable("refer");
        mRefer = refer != null ? refer : new StatisticRefer();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        onBindActivityView(view);
        return view;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void onBindActivityView(View view) {
    }

    /**
     * Sets the title of the host activity, if there is one.
     */
    public void setTitle(String title) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(title);
        }
    }
}
