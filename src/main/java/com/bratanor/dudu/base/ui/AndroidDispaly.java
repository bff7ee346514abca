/*
 * Implements Display with no behaviour. Every void method returns at once, the three is-showing
 * checks always report false, and getToolbar returns null, so callers of this Display change
 * nothing on screen and must handle a null toolbar.
 */
package com.bratanor.dudu.base.ui;

import android.support.v7.widget.Toolbar;

import com.spring.service.Display;
import com.spring.service.until.RetryLoadListener;

public class AndroidDispaly implements Display {

  @Override public void showUpNavigation(boolean show) {

  }

  @Override public void setDisplayShowTitleEnabled(boolean show) {

  }

  @Override public void setHomeAsUpIndicator(int drawableId) {

  }

  @Override public void finishActivity() {

  }

  @Override public void setSupportActionBar(Toolbar toolbar, boolean handleBackground) {

  }

  @Override public void showProgressDialog(String text) {

  }

  @Override public boolean isShowProgressDialog() {
    return false;
  }

  @Override public void dismissProgressDialog() {

  }

  @Override public void showPageLoadingView() {

  }

  @Override public boolean isPageLoadingViewShowing() {
    return false;
  }

  @Override public void dismissPageLoadingView() {

  }

  @Override public void showPageErrorView(String title, RetryLoadListener retryLoadListener) {

  }

  @Override public boolean isPageErrorViewShowing() {
    return false;
  }

  @Override public void dismissErrorView() {

  }

  /**
   * setSupportActionBar stores nothing, so a caller asking for the toolbar always gets null here.
   */
  @Override public Toolbar getToolbar() {
    return null;
  }
}
