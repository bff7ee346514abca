package com.bratanor.dudu.ui.home.fragment;

import android.support.v4.widget.DrawerLayout;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.ui.BaseFragment;

/**
 * A fragment of the home screen, which lives in the DrawerLayout of its activity.
 */
public abstract class HomeBaseFragment extends BaseFragment {

    public DrawerLayout getDrawerLayout() {
        return getActivity().findViewById(R.id.drawer_layout);
    }
}
