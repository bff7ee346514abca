/*
 * Starts this web activity subclass with a commodity's coupon URL under the "url" extra and the
 * statistics refer under "refer".
 */
package com.bratanor.dudu.ui.commodity;

import android.content.Context;
import android.content.Intent;

import com.bratanor.dudu.WebActivity;
import com.bratanor.dudu.bean.Commodity;
import com.bratanor.uilib.bean.StatisticRefer;

/**
 * A commodity's coupon page, in the app's web view.
 */
public class CommodityTaobaoActivity extends WebActivity {

    /**
     * Needs a non-null commodity, since its coupon URL is read right away.
     */
    public static void openCouponByTaobaoActivity(Context context, Commodity commodity, StatisticRefer refer) {
        Intent intent = new Intent(context, CommodityTaobaoActivity.class);
        intent.putExtra("url", commodity.getCouponUrl());
        intent.putExtra("refer", refer);
        context.startActivity(intent);
    }
}
