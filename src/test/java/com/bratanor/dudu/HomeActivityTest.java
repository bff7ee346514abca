/*
 * Drives HomeActivity under Robolectric against the server from StandIn.connect, using until to
 * wait for asynchronous loads. One test pages through the coupon grid, opens a coupon and
 * refreshes. The other tests edit the server's JSON to check the no-threshold coupon label and the
 * dead config, and restore the JSON in finally.
 */
package com.bratanor.dudu;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StandInServer;

import static com.bratanor.dudu.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The coupon grid as a user meets it, served by the stand-in coupon gateway (25 coupons, 10 a page).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.connect();
    }

    @Test
    public void couponGridPagesRefreshesAndOpensACoupon() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // banner header, 10 coupons, the load-more footer
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 12);
        // Position 0 is the banner, so the first coupon sits at position 1.
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals("冰丝防晒袖套男女开车防紫外线", ((TextView) first.findViewById(R.id.text)).getText());
        assertEquals("9.90", ((TextView) first.findViewById(R.id.price)).getText());
        assertEquals("3元券", ((TextView) first.findViewById(R.id.coupon_price)).getText());

        first.performClick();
        // Clicking a coupon starts WebActivity with that coupon's link in the url extra.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://uland.taobao.com/coupon/edetail?e=tbk001", web.getStringExtra("url"));

        // Showing the footer at 11 brings the next 10 coupons: 1 + 20 + 1 = 22 items. At 21 the
        // last 5 arrive: 1 + 25 + 1 = 27.
        list.scrollToPosition(11);
        until(() -> list.getAdapter().getItemCount() == 22);
        list.scrollToPosition(21);
        // 25 coupons in all: the footer stays and says so
        until(() -> list.getAdapter().getItemCount() == 27);
        list.scrollToPosition(26);
        until(() -> list.getLayoutManager().findViewByPosition(26) != null);
        assertEquals("没有更多了", ((TextView) list.getLayoutManager().findViewByPosition(26)).getText());
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh_layout);
        // The refresh listener is reached through the layout's private mListener field; a refresh
        // drops back to the first page, 12 items.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        until(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aCouponWithoutAThresholdShowsItsWholeInfo() {
        // Coupon index 1 shows at position 2, behind the banner.
        JsonObject coupon = server.data().getAsJsonArray("coupons").get(1).getAsJsonObject();
        String info = coupon.get("coupon_info").getAsString();
        coupon.addProperty("coupon_info", "无门槛5元");
        try {
            RecyclerView list = Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.recycler_view);
            until(() -> list.getLayoutManager() != null && list.getLayoutManager().findViewByPosition(2) != null);
            // The label is the full coupon_info with 券 appended, so 无门槛5元 becomes 无门槛5元券.
            assertEquals("无门槛5元券", ((TextView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.coupon_price)).getText());
        } finally {
            // Restoring in finally keeps the edited server data from outlasting this test, even
            // when an assertion fails.
            coupon.addProperty("coupon_info", info);
        }
    }

    @Test
    public void deadConfigShowsTheUpgradeToastAndNoGrid() {
        // With dead set, the activity shows the upgrade toast and never attaches an adapter to the
        // grid.
        server.data().getAsJsonObject("config").addProperty("dead", true);
        try {
            HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("版本太旧啦， 赶紧去应用市场升级吧！", ShadowToast.getTextOfLatestToast());
            assertNull(((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter());
        } finally {
            server.data().getAsJsonObject("config").addProperty("dead", false);
        }
    }
}
