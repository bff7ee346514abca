/*
 * Gives the profile tab two shortcuts into Taobao through the Alibaba Baichuan trade SDK: the
 * order list and the shopping cart. Each click first records a "click" statistic under the "mine"
 * page with its own label. It then checks that the SDK has finished initializing. If not, it only
 * shows a toast; otherwise it builds the matching page object and passes it, with the host
 * activity, to DDUtils.openTaobaoPage.
 */
package com.bratanor.dudu.ui.profile;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.rallevel.service.statistic.ClickEvent;
import com.bratanor.dudu.R;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.databinding.FragmentProfileOrderBinding;
import com.bratanor.dudu.utils.DDUtils;
import com.bratanor.uilib.util.ToastManager;

public class ProfileOrderFragment extends ProfileBaseFragment {
    private FragmentProfileOrderBinding binding;

    @Override
    protected void onBindActivityView(View baseView) {
        binding = DataBindingUtil.bind(baseView);
        binding.orderLay.setOnClickListener(v -> openTaobaoOrderPage());
        binding.cartLay.setOnClickListener(v -> openTaobaoCartPage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_order;
    }

    private void openTaobaoOrderPage(){
        // The event is tracked before the init check, so a click is counted even when the page
        // cannot be opened.
        MainApplication.instance().statisticService().trackBusinessEvent("click"
                , ClickEvent.click("mine", "淘宝订单"));
        // The SDK state is checked on every click rather than once at bind time, so a later
        // successful init is picked up without rebinding.
        if (!AlibcTradeSDK.initState.isInitialized()) {
            ToastManager.showToast("淘宝未初始化");
        } else {
            AlibcMyOrdersPage alibcMyOrdersPage = new AlibcMyOrdersPage(0, true);
            DDUtils.openTaobaoPage(getActivity(), alibcMyOrdersPage);
        }
    }
    private void openTaobaoCartPage(){
        MainApplication.instance().statisticService().trackBusinessEvent("click"
                , ClickEvent.click("mine", "购物车"));
        // Same guard as the order page; without it the SDK page would be opened before
        // initialization finished.
        if (!AlibcTradeSDK.initState.isInitialized()) {
            ToastManager.showToast("淘宝未初始化");
        } else {
            AlibcMyCartsPage alibcMyCartsPage = new AlibcMyCartsPage();
            DDUtils.openTaobaoPage(getActivity(), alibcMyCartsPage);
        }
    }

}
