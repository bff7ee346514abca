/*
 * Shows a category's items by placing a SecondCategoryFragment in the toolbar layout's fragment
 * container.
 */
package com.bratanor.dudu.ui.category;

import android.os.Bundle;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.ui.ToolbarActivity;
import com.bratanor.uilib.util.CommonUtil;

/**
 * Opens dudu://category?id=...: the category's items, under the category's name.
 */
public class SecondCategoryActivity extends ToolbarActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_toolbar_fragment;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setSupportActionBar(getToolbar());
        // Runs only on first creation; after a recreation the fragment manager restores the
        // fragment already added, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            // The id extra is read as a long and narrowed to int for the fragment.
            int categoryId = (int) CommonUtil.getIntentExtraLong(getIntent(), "id");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, SecondCategoryFragment.of(categoryId, mRefer))
                    .commit();
        }
    }
}
