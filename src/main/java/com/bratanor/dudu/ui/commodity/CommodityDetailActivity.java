/*
 * Shows a commodity's detail page. It loads the detail by id, then fills a list with a header row
 * plus description rows, a bottom coupon bar, and a two-tab selector. Scrolling drives two things:
 * the toolbar and selector fade from transparent to opaque as the header scrolls away, and the tab
 * that is checked follows whether the first description row has passed a fixed line. Tapping a tab
 * scrolls to that same line, so tapping and scrolling stay in agreement. The one subscription is
 * kept so it can be released on destroy.
 */
package com.bratanor.dudu.ui.commodity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.base.ui.ToolbarActivity;
import com.bratanor.dudu.bean.Commodity;
import com.bratanor.dudu.bean.Detail;
import com.bratanor.dudu.databinding.ActivityCommodityDetailBinding;
import com.bratanor.uilib.bean.StatisticRefer;
import com.bratanor.uilib.util.CommonUtil;
import com.bratanor.uilib.util.statusbar.StatusBarCompat;

import rx.Subscription;

public class CommodityDetailActivity extends ToolbarActivity {
    private static final int STATE_COMMODITY = 1;
    private static final int STATE_INFO = 2;
    private static final SparseIntArray whiteDrawables = new SparseIntArray();
    private static final SparseIntArray blackDrawables = new SparseIntArray();

    static {
        whiteDrawables.append(R.id.toolbar_back_ib, R.drawable.icon_navigation_white);
        blackDrawables.append(R.id.toolbar_back_ib, R.drawable.home_as_up);
    }

    /**
     * Vertical pixel line shared by the info tab's scroll offset and getState. It is the action
     * bar height plus 34dp plus 48dp, computed once when the class loads.
     */
    private static int INFO_TOP = MainApplication.instance().getResources().getDimensionPixelOffset(R.dimen.actionBarSize)
            + CommonUtil.dip2px(MainApplication.instance(), 34)
            + CommonUtil.dip2px(MainApplication.instance(), 48);

    /**
     * Callers open the page here; the id is read back as a long in onActivityCreate and also
     * stored as the refer's item id for statistics.
     */
    public static void start(Context context, long commodityId, StatisticRefer refer) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("id", commodityId);
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }

    ActivityCommodityDetailBinding binding;
    private Subscription detailSubscription;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        initToolBarView();
        long commodityId = CommonUtil.getIntentExtraLong(getIntent(), "id");
        mRefer.setItemId(String.valueOf(commodityId));
        loadData(commodityId);
    }

    /**
     * The loading view appears on subscribe, and both outcomes dismiss it. An error offers a retry
     * that calls this method again, replacing detailSubscription, so onDestroy releases only the
     * latest request.
     */
    private void loadData(long commodityId) {
        detailSubscription = ApiFactory.instance().getDetail(commodityId)
                .map(Detail::getDetail)
                .doOnSubscribe(() -> getPageDisplay().showPageLoadingView())
                .subscribe(detail -> {
                    getPageDisplay().dismissPageLoadingView();
                    initView(detail);
                }, throwable -> {
                    getPageDisplay().dismissPageLoadingView();
                    getPageDisplay().showPageErrorView(throwable.getMessage(), () -> {
                        getPageDisplay().dismissErrorView();
                        loadData(commodityId);
                    }, mRefer);
                });
    }

    /**
     * Runs only after a successful load. Both the header coupon and the bottom bar open the Taobao
     * coupon page with the same refer. The item animator is removed, likely to keep positions
     * stable while the scroll listener measures views.
     */
    private void initView(Commodity commodity) {
        CommodityAdapter commodityAdapter = new CommodityAdapter(this, commodity, mRefer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(commodityAdapter);
        binding.recyclerView.setItemAnimator(null);
        binding.bottomBar.setCommodity(commodity, couponCommodity -> {
            CommodityTaobaoActivity.openCouponByTaobaoActivity(this, couponCommodity, mRefer);
        }, mRefer);
        initToolBar(commodityAdapter, linearLayoutManager);
        initSelectView(linearLayoutManager);
    }

    private void initSelectView(LinearLayoutManager linearLayoutManager) {
        binding.commodityRadioBtn.setOnClickListener(view -> {
            // Position 0 is the header, so this returns to the top.
            linearLayoutManager.scrollToPosition(0);
        });
        binding.infoRadioBtn.setOnClickListener(view -> {
            // Scrolling position 1 to exactly INFO_TOP makes its top equal to the threshold in
            // getState. The result is not greater, so the scroll listener then checks the info
            // tab.
            linearLayoutManager.scrollToPositionWithOffset(1, INFO_TOP);
        });

        binding.infoRadioBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            binding.infoWave.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        binding.commodityRadioBtn.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            binding.commodityWave.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // Starts on the commodity tab, which also shows its wave through the listener above.
        binding.selectRadioGroup.check(R.id.commodity_radio_btn);
    }

    private void initToolBar(CommodityAdapter commodityAdapter, LinearLayoutManager layoutManager) {
        // The toolbar starts fully transparent so the header shows through until scrolling fades
        // it in.
        binding.toolbar.getBackground().mutate().setAlpha(0);
        // The fade spans one screen width of scrolling. For example, with 1080px, scrolling 540px
        // gives alpha 540*255/1080 = 127 and child alpha 0.5.
        int endOffset = MainApplication.instance().getDisplayMetrics().widthPixels;
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisPos = layoutManager.findFirstVisibleItemPosition();
                // Only while the header is the first visible row can its top tell how far the page
                // has scrolled; beyond that, everything is fully opaque.
                if (firstVisPos == 0) {
                    View firstVisibleChildView = layoutManager.findViewByPosition(firstVisPos);
                    int height = -firstVisibleChildView.getTop();
                    if (height <= endOffset) {
                        setToolbarAlpha(binding.toolbar, height * 255 / endOffset);
                        binding.selectRadioGroup.getBackground().mutate().setAlpha(height * 255 / endOffset);
                        setChildViewAlpha(binding.selectRadioGroup, (float) height / endOffset);
                    } else {
                        setToolbarAlpha(binding.toolbar, 255);
                        binding.selectRadioGroup.getBackground().mutate().setAlpha(255);
                        setChildViewAlpha(binding.selectRadioGroup, 1.0f);
                    }
                } else {
                    setToolbarAlpha(binding.toolbar, 255);
                    binding.selectRadioGroup.getBackground().mutate().setAlpha(255);
                    setChildViewAlpha(binding.selectRadioGroup, 1.0f);
                }
                // The radio buttons are set directly on each scroll, and their checked listeners
                // toggle the matching wave views.
                switch (getState(firstVisPos, commodityAdapter, layoutManager)) {
                    case STATE_INFO:
                        binding.infoRadioBtn.setChecked(true);
                        binding.commodityRadioBtn.setChecked(false);
                        break;
                    case STATE_COMMODITY:
                    default:
                        binding.commodityRadioBtn.setChecked(true);
                        binding.infoRadioBtn.setChecked(false);
                        break;
                }
            }
        });

        getPageDisplay().setCustomUpNavigation(binding.toolbarBackIb);
    }

    /**
     * The title hides below half opacity, and each ImageView's background fades in reverse. The
     * icon crossfades: below 128 the white icon fades out (alpha 64 gives 255-128 = 127), and from
     * 128 up the dark icon fades in (alpha 192 gives (192-128)*2 = 128).
     */
    private void setToolbarAlpha(Toolbar toolbar, int alpha) {
        if (toolbar != null) {
            toolbar.getBackground().mutate().setAlpha(alpha);
            binding.toolbarTitle.setVisibility(alpha < 128 ? View.GONE : View.VISIBLE);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.getBackground().mutate().setAlpha(255 - alpha);
                    if (alpha < 128) {
                        imageView.setImageAlpha(255 - alpha * 2);
                        // SparseIntArray returns 0 for ids it does not hold, so only the back
                        // button gets its drawable swapped; other ImageViews just change alpha.
                        if (whiteDrawables.get(imageView.getId()) != 0) {
                            imageView.setImageDrawable(ContextCompat.getDrawable(this, whiteDrawables.get(imageView.getId())));
                        }
                    } else {
                        imageView.setImageAlpha((alpha - 128) * 2);
                        if (blackDrawables.get(imageView.getId()) != 0) {
                            imageView.setImageDrawable(ContextCompat.getDrawable(this, blackDrawables.get(imageView.getId())));
                        }
                    }
                }
            }
        }
    }

    private void setChildViewAlpha(ViewGroup viewGroup, float alpha) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }

    /**
     * The info position is the first row after the header, which is 1 when a commodity is present.
     * If that row is on screen, the commodity tab wins while its top is still below INFO_TOP. If
     * it is off screen, the commodity tab wins only when the first visible row comes before it,
     * meaning the info row has not yet been reached.
     */
    private int getState(int firstVisPos, CommodityAdapter adapter, LinearLayoutManager linearLayoutManager) {
        int state = STATE_INFO;
        int infoPos = adapter.getHeaderViewCount();
        View infoView = linearLayoutManager.findViewByPosition(infoPos);
        if (infoView != null) {
            int secondTop = infoView.getTop();
            if (secondTop > INFO_TOP) {
                state = STATE_COMMODITY;
            }
        } else {
            if (firstVisPos < infoPos) {
                state = STATE_COMMODITY;
            }
        }
        return state;
    }

    /**
     * Grows the toolbar and its top padding by the status bar height, then makes the status bar
     * translucent, so the toolbar draws under the status bar without its contents being covered.
     */
    private void initToolBarView() {
        getToolbar().getLayoutParams().height += StatusBarCompat.getStatusBarHeight(this);
        getToolbar().setPadding(getToolbar().getPaddingLeft(),
                getToolbar().getPaddingTop() + StatusBarCompat.getStatusBarHeight(this),
                getToolbar().getPaddingRight(),
                getToolbar().getPaddingBottom());
        StatusBarCompat.translucentStatusBar(this);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void onDestroy() {
        // Assumes loadData has already assigned the subscription in onActivityCreate.
        detailSubscription.unsubscribe();
        super.onDestroy();
    }
}
