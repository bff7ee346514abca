/*
 * Opens search results from a deep link. The "keyword" query parameter becomes the toolbar title
 * and is passed, together with mRefer, to a SearchResultFragment placed in the fragment container.
 */
package com.bratanor.dudu.ui.search;

import android.os.Bundle;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.ui.ToolbarActivity;

/**
 * Opens dudu://search?keyword=...: the results for the keyword, under the keyword.
 */
public class SearchResultActivity extends ToolbarActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_toolbar_fragment;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setSupportActionBar(getToolbar());
        String keyword = getIntent().getData().getQueryParameter("keyword");
        setTitle(keyword);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, SearchResultFragment.of(keyword, mRefer))
                    .commit();
        }
    }
}
