package com.bratanor.dudu.base.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.bratanor.dudu.R;
import com.bratanor.uilib.bean.StatisticRefer;
import com.bratanor.uilib.widget.PageErrorView;
import com.rallevel.service.listener.RetryLoadListener;

/**
 * An activity on one layout holding a Toolbar with the id toolbar. onCreate sets the layout, hands
 * it to onBindActivityView and then calls onActivityCreate.
 */
public abstract class ToolbarActivity extends AppCompatActivity {
    /**
     * The "refer" extra, or a new refer when there is none; never null once created.
     */
    protected StatisticRefer mRefer;
    private Toolbar mToolbar;
    private PageDisplay mPageDisplay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticRefer refer = getIntent().getParcelableExtra("refer");
        mRefer = refer != null ? refer : new StatisticRefer();
        mPageDisplay = new PageDisplay(this);
        View view = getLayoutInflater().inflate(getLayoutResource(), findViewById(android.R.id.content), false);
        setContentView(view);
        mToolbar = view.findViewById(R.id.toolbar);
        onBindActivityView(view);
        onActivityCreate(savedInstanceState);
    }

    @LayoutRes
    protected abstract int getLayoutResource();

    protected void onBindActivityView(View view) {
    }

    protected void onActivityCreate(Bundle savedInstanceState) {
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /**
     * Not named getDisplay(): Context.getDisplay() exists since API 30.
     */
    public PageDisplay getPageDisplay() {
        return mPageDisplay;
    }

    /**
     * The loading and error views of the page: a spinner over the content, and PageErrorView.
     */
    public static class PageDisplay extends AndroidDispaly {
        private final ToolbarActivity mActivity;
        private ProgressBar mLoadingView;

        PageDisplay(ToolbarActivity activity) {
            mActivity = activity;
        }

        @Override
        public void showPageLoadingView() {
            if (mLoadingView == null) {
                mLoadingView = new ProgressBar(mActivity);
            }
            if (mLoadingView.getParent() == null) {
                ViewGroup content = mActivity.findViewById(android.R.id.content);
                content.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
        }

        @Override
        public void dismissPageLoadingView() {
            if (mLoadingView != null && mLoadingView.getParent() != null) {
                ((ViewGroup) mLoadingView.getParent()).removeView(mLoadingView);
            }
        }

        public void showPageErrorView(String title, RetryLoadListener listener, StatisticRefer refer) {
            PageErrorView.show(mActivity.getSupportFragmentManager(), title, listener, refer);
        }

        @Override
        public void dismissErrorView() {
            PageErrorView.disMiss(mActivity.getSupportFragmentManager());
        }

        /**
         * A tap on the view finishes the activity.
         */
        public void setCustomUpNavigation(View view) {
            view.setOnClickListener(v -> mActivity.finish());
        }
    }
}
