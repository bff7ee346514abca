/*
 * Sets a DdDrawerArrowDrawable as the toolbar's navigation icon, which opens the start drawer,
 * then requests the config once and keeps that single subscription so onDestroy can cancel it.
 */
package com.bratanor.dudu;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;

import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.ui.ToolbarActivity;
import com.bratanor.dudu.manager.HomeDialogManager;
import com.bratanor.dudu.widget.DdDrawerArrowDrawable;

import rx.Subscription;

/**
 * The launcher: the tabbed home with its drawer of tabs and its shortcuts. Once the config has
 * answered (or failed), the home dialogs are shown.
 */
public class MainActivity extends ToolbarActivity {
    private Subscription configSubscription;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        DdDrawerArrowDrawable drawerArrow = new DdDrawerArrowDrawable(this);
        getToolbar().setNavigationIcon(drawerArrow);
        // GravityCompat.START picks the left drawer in left-to-right layouts and the right drawer
        // in right-to-left layouts.
        getToolbar().setNavigationOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        drawerArrow.starAnimor();
        configSubscription = ApiFactory.instance().getConfig()
                .subscribe(config -> showHomeDialogs(), throwable -> showHomeDialogs());
    }

    private void showHomeDialogs() {
        HomeDialogManager.of(this, getSupportFragmentManager()).showHomeDialogs();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late config answer from showing dialogs on a destroyed activity,
        // so configSubscription must already be set, which onActivityCreate does.
        configSubscription.unsubscribe();
        super.onDestroy();
    }
}
