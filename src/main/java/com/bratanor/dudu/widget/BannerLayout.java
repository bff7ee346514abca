/*
 * Shows a paging, auto-scrolling image banner with a dot indicator laid over it. The constructor
 * inflates banner_layout into this FrameLayout, finds the pager and indicator, then sizes them.
 * setImageUrls builds a BannerPagerAdapter, wraps it in a LooperViewPagerAdapter and binds the
 * indicator to the real number of images. The click listener is read when each page is created, so
 * pages created before setOnImageClickListener is called get no click handler.
 */
package com.bratanor.dudu.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.MyViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bratanor.dudu.R;
import com.bratanor.uilib.UiLibApplication;
import com.bratanor.dudu.util.ScreenUtils;
import com.bratanor.uilib.widget.CirclePageIndicator;
import com.bratanor.uilib.widget.LooperViewPagerAdapter;
import com.bratanor.uilib.widget.NetworkImageView;

import java.util.Arrays;

public class BannerLayout extends FrameLayout {

    private MyViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    /**
     * Copy of the last applied URLs, kept only to detect repeated calls with the same content.
     */
    private String[] mImageUrls;

    public interface OnImageClickListener {
        void onImageClick(String url, int position);
    }

    private OnImageClickListener onImageClickListener;

    public BannerLayout(@NonNull Context context) {
        this(context, null);
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation must come first so the lookups find the views, and sizing must follow the lookups.
     */
    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.banner_layout, this, true);
        mViewPager = findViewById(R.id.viewPager);
        mIndicator = findViewById(R.id.indicator);
        setBannerLayoutParams();
        setImageLayoutParams();
    }

    /**
     * Turns off swiping only; a later setImageUrls with more than one URL turns paging back on.
     */
    public void unScrollable() {
        mViewPager.setPagingEnabled(false);
    }

    /**
     * Sizes the pager to the full screen width with a height taken from
     * ScreenUtils.getBannerHeight for that width.
     */
    public void setBannerLayoutParams() {
        int width = UiLibApplication.instance().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams layoutParams = mViewPager.getLayoutParams();
        layoutParams.height = ScreenUtils.getBannerHeight(width);
        layoutParams.width = width;
        mViewPager.setLayoutParams(layoutParams);
    }

    /**
     * The casts need both views to carry FrameLayout.LayoutParams. Called after
     * setBannerLayoutParams in the constructor, this overwrites that height, so the pager ends up
     * square: on a screen 1080 px wide it is 1080 by 1080.
     */
    public void setImageLayoutParams() {
        //indicator layout params
        LayoutParams layoutParams = (LayoutParams) mIndicator.getLayoutParams();
        // Pins the indicator to the bottom center over the images.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mIndicator.setLayoutParams(layoutParams);

        //image layout params
        LayoutParams viewPagerLp = (LayoutParams) mViewPager.getLayoutParams();
        viewPagerLp.width = UiLibApplication.instance().getDisplayMetrics().widthPixels;
        viewPagerLp.height = viewPagerLp.width;
        mViewPager.setLayoutParams(viewPagerLp);

    }

    public void setImageUrls(String[] imageUrls) {
        // Compares element by element, so a new array holding the same URLs does not rebuild the
        // adapter or reset the current page. The copy keeps later changes to the caller's array
        // from affecting this comparison.
        if(!Arrays.equals(mImageUrls, imageUrls)) {
            mImageUrls = Arrays.copyOf(imageUrls, imageUrls.length);
            if(imageUrls.length > 1) {
                mIndicator.setVisibility(VISIBLE);
                mViewPager.setAutoScrolling(true);
                mViewPager.setPagingEnabled(true);
            } else {
                // One URL, or none, shows a still image: the indicator is hidden but keeps its
                // space, and both swiping and auto-scroll are off.
                mIndicator.setVisibility(INVISIBLE);
                mViewPager.setAutoScrolling(false);
                mViewPager.setPagingEnabled(false);
            }
            BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(imageUrls);
            LooperViewPagerAdapter looperViewPagerAdapter = LooperViewPagerAdapter.wrap(bannerPagerAdapter);
            mViewPager.setAdapter(looperViewPagerAdapter);
            // getRealCount gives the number of wrapped pages, so the dots match the URL count
            // rather than the wrapper's count.
            mIndicator.setViewPager(mViewPager, looperViewPagerAdapter.getRealCount());
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    /**
     * Creates one full-size image view per URL and recreates all pages whenever the data set
     * changes.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private String[] mImageUrls;

        BannerPagerAdapter(String[] imageUrls) {
            this.mImageUrls = imageUrls;
        }

        @Override
        public int getCount() {
            return mImageUrls.length;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            NetworkImageView imageView = new NetworkImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Each page loads its URL at high priority.
            imageView.setImageUrlWithPriority(mImageUrls[position], Priority.HIGH, 0, 0);
            if(onImageClickListener != null) {
                imageView.setOnClickListener(v -> {
                    // position is the index within this adapter's URL array, and the listener gets
                    // that index together with the URL.
                    onImageClickListener.onImageClick(mImageUrls[position], position);
                });
            }
            collection.addView(imageView,0);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((ImageView) view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged instead of reusing existing ones.
            return POSITION_NONE;
        }
    }
}
