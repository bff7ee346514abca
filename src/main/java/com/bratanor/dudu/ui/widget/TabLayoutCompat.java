package com.bratanor.dudu.ui.widget;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.design.widget.TabLayout;

public class TabLayoutCompat {

    /**
     * Pads both ends of the tab strip (the TabLayout's only child) by the dimension.
     */
    public static void fixSlidingTabStripProblem(Context context, TabLayout tabLayout, @DimenRes int paddingRes) {
        int padding = context.getResources().getDimensionPixelSize(paddingRes);
        tabLayout.getChildAt(0).setPadding(padding, 0, padding, 0);
    }
}
