package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bratanor.uilib.widget.LooperViewPagerAdapter;

/**
 * A ViewPager whose touch paging can be turned off and which can turn its pages by itself.
 */
public class MyViewPager extends ViewPager {
    private static final long AUTO_SCROLL_INTERVAL = 3000;
    private boolean mPagingEnabled = true;
    private boolean mAutoScrolling;

    private final Runnable mAutoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                setCurrentItem(next < adapter.getCount() ? next : 0, next < adapter.getCount());
            }
            postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        mPagingEnabled = enabled;
    }

    /**
     * While on, the next page comes every few seconds; it stops when turned off or detached.
     */
    public void setAutoScrolling(boolean autoScrolling) {
        mAutoScrolling = autoScrolling;
        removeCallbacks(mAutoScrollRunnable);
        if (autoScrolling) {
            postDelayed(mAutoScrollRunnable, AUTO_SCROLL_INTERVAL);
        }
    }

    /**
     * A looping adapter starts in its middle, on its first real page, so it can be paged both ways.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LooperViewPagerAdapter && ((LooperViewPagerAdapter) adapter).getRealCount() > 1) {
            int middle = adapter.getCount() / 2;
            setCurrentItem(middle - middle % ((LooperViewPagerAdapter) adapter).getRealCount(), false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoScrolling(mAutoScrolling);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoScrollRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mPagingEnabled && super.onTouchEvent(ev);
    }
}
