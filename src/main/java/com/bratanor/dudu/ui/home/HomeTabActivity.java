/*
 * Opens one home tab on its own screen. start puts the tab id and the statistics refer into the
 * intent. onActivityCreate reads the id back and adds a HomeTabFragment to the toolbar layout's
 * container.
 */
package com.bratanor.dudu.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.ui.ToolbarActivity;
import com.bratanor.dudu.ui.HomeTabFragment;
import com.bratanor.uilib.bean.StatisticRefer;

/**
 * One home tab on its own screen; its title is the tab's category name.
 */
public class HomeTabActivity extends ToolbarActivity {

    public static void start(Context context, int tabId, StatisticRefer refer) {
        Intent intent = new Intent(context, HomeTabActivity.class);
        intent.putExtra("tabId", tabId);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_toolbar_fragment;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setSupportActionBar(getToolbar());
        // Added only on first creation; after recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            // A missing "tabId" extra reads as 0.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, HomeTabFragment.of(getIntent().getIntExtra("tabId", 0), mRefer))
                    .commit();
        }
    }
}
