/*
 * Application base that stores itself in a static field during onCreate and gives access to the
 * screen metrics and to the statistic service registered with ServiceManager. instance() returns
 * null until onCreate has run.
 */
package com.bratanor.uilib;

import android.util.DisplayMetrics;

import com.rallevel.service.LibApplication;
import com.rallevel.service.base.ServiceManager;
import com.rallevel.service.statistic.StatisticService;

/**
 * Base application of the UI library: screen metrics and the statistic service the app registers.
 */
public class UiLibApplication extends LibApplication {
    private static UiLibApplication instance;

    public static UiLibApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public StatisticService statisticService() {
        // The service registered under this name must be a StatisticService, or the cast throws.
        return (StatisticService) ServiceManager.instance().getService(ServiceManager.ServiceName.STATISTIC_SERVICE);
    }
}
