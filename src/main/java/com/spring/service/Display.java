/*
 * Defines the screen-level UI operations a page needs: showing and hiding a full-page loading
 * view, an error view with a retry callback, and a progress dialog, plus setting up and querying
 * the toolbar and finishing the activity.
 */
package com.spring.service;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.Toolbar;

import com.spring.service.until.RetryLoadListener;

/**
 * ui视图的显示与隐藏接口
 */

public interface Display {

    void showPageLoadingView();

    void dismissPageLoadingView();

    boolean isPageLoadingViewShowing();

    /**
     * The listener is the caller's hook for the error view's retry action, through its retryLoad
     * method.
     */
    void showPageErrorView(String message, RetryLoadListener listener);

    void dismissErrorView();

    boolean isPageErrorViewShowing();

    void showProgressDialog(String msg);

    void dismissProgressDialog();

    boolean isShowProgressDialog();

    void setHomeAsUpIndicator(@DrawableRes int resId);

    void setSupportActionBar(Toolbar toolbar, boolean hasBack);

    void setDisplayShowTitleEnabled(boolean enabled);

    void showUpNavigation(boolean up);

    Toolbar getToolbar();

    void finishActivity();
}
