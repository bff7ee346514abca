/*
 * Drives CommodityDetailActivity and the screens it opens under Robolectric, against the
 * StandInServer. open connects, launches the detail screen for an id, and runs the looper until
 * either the first RecyclerView row (the header) or the error view exists. row and text then read
 * views by adapter position and by id. Started activities are captured through the shadow's
 * getNextStartedActivity and built by hand when a test follows them. Some tests edit the server's
 * live data or the saved user and restore or rely on it within the same test.
 */
package com.bratanor.dudu.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratanor.dudu.R;
import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.PhotoUrl;
import com.bratanor.dudu.ui.collect.CollectActivity;
import com.bratanor.dudu.ui.commodity.CommodityDetailActivity;
import com.bratanor.dudu.ui.login.LoginActivity;
import com.bratanor.dudu.ui.photo.PhotoViewPagerActivity;
import com.bratanor.dudu.widget.BannerLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.rallevel.service.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StandInServer;

import static com.bratanor.dudu.StandIn.await;
import static com.bratanor.dudu.StandIn.connect;
import static com.bratanor.dudu.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommodityDetailTest {

    /**
     * loads chooses which view ends the wait, so a test that expects the error page doesn't time
     * out waiting for rows.
     */
    private static CommodityDetailActivity open(long id, boolean loads) {
        connect();
        Intent intent = new Intent(MainApplication.instance(), CommodityDetailActivity.class).putExtra("id", id);
        CommodityDetailActivity activity = Robolectric.buildActivity(CommodityDetailActivity.class, intent).setup().get();
        // The detail arrives asynchronously. until runs the main looper, which lets the response
        // be bound to views.
        until(() -> loads ? row(activity, 0) != null : activity.findViewById(R.id.error_tv) != null);
        return activity;
    }

    private static View row(CommodityDetailActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Returns null until a layout manager is set and for positions not laid out yet, which
        // makes it usable inside until conditions.
        return list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsPhotosCouponAndDescription() {
        CommodityDetailActivity activity = open(10001, true);
        View header = row(activity, 0);
        assertEquals("¥89.00", text(header, R.id.price));
        assertEquals("满89元减20元", text(header, R.id.coupon));
        ((ViewGroup) header.findViewById(R.id.viewPager)).getChildAt(0).performClick();
        // Tapping the first banner page starts the photo viewer with all photos as PhotoUrl
        // parcelables plus the tapped position. Index 1 is the item's second photo.
        Intent photos = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://img.example/item/10001_2.jpg", ((PhotoUrl) photos.getParcelableArrayExtra("photos")[1]).getUrl());
        PhotoViewPagerActivity viewer = Robolectric.buildActivity(PhotoViewPagerActivity.class, photos).setup().get();
        // The pager is the content view's first child and must open at the position passed in the
        // intent.
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(photos.getIntExtra("position", -1), pager.getCurrentItem());

        activity.findViewById(R.id.info_radio_btn).performClick();
        // After the info tab is tapped, the wait lasts until row 1 is laid out with its top at
        // exactly 56 + 34 + 48 = 138.
        until(() -> row(activity, 1) != null && row(activity, 1).getTop() == 56 + 34 + 48);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.info_wave).getVisibility());
        // The description text begins with the header's title followed by a fixed phrase.
        assertTrue(text(row(activity, 1), R.id.text).startsWith(text(header, R.id.title) + "，领券"));
        View image = row(activity, 2).findViewById(R.id.image_view);
        // Description images keep a 750 to 1000 width-to-height ratio, computed with integer
        // division: a width of 720 gives 720 * 1000 / 750 = 960.
        assertEquals(image.getWidth() * 1000 / 750, image.getHeight());
        // The tag's model field is read through reflection and holds the first description image's
        // URL.
        assertEquals("http://img.example/desc/10001_1.jpg", ReflectionHelpers.getField(image.getTag(), "model"));
    }

    @Test
    public void bannerPagesOnceItGetsSeveralImages() {
        ViewPager pager = row(open(10001, true), 0).findViewById(R.id.viewPager);
        BannerLayout banner = (BannerLayout) pager.getParent();
        // One URL leaves the banner with a single page. Switching to two URLs must make the pager
        // swipeable.
        banner.setImageUrls(new String[]{"http://img.example/item/a.jpg"});
        banner.setImageUrls(new String[]{"http://img.example/item/a.jpg", "http://img.example/item/b.jpg"});
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // A down at x 300 followed 10 ms later by a move to x 100 is a 200-pixel horizontal drag.
        // Intercepting it shows the pager treats the drag as a page swipe.
        pager.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 100, 0));
        assertTrue(pager.onInterceptTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 100, 0)));
    }

    @Test
    public void couponOpensUnlessExpired() {
        CommodityDetailActivity activity = open(10002, true);
        row(activity, 0).findViewById(R.id.coupon).performClick();
        // The coupon tap starts an activity whose url extra is the item's coupon page.
        assertEquals("https://uland.taobao.com/coupon/edetail?itemId=10002",
                shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        // Item 10009's coupon is the expired case, so its tap starts nothing.
        CommodityDetailActivity expired = open(10009, true);
        row(expired, 0).findViewById(R.id.coupon).performClick();
        assertNull(shadowOf(expired).getNextStartedActivity());
    }

    @Test
    public void toolbarIconsTurnDarkFromAlpha128() {
        CommodityDetailActivity activity = open(10003, true);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        ImageButton back = activity.findViewById(R.id.toolbar_back_ib);
        list.scrollBy(0, 100); // alpha 100 * 255 / 320 = 79
        // Below alpha 128 the white icon fades out as 255 - 2 * alpha: 79 gives 97, and the title
        // stays hidden.
        assertEquals(255 - 2 * 79, back.getImageAlpha());
        assertEquals(R.drawable.icon_navigation_white, shadowOf(back.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.toolbar_title).getVisibility());
        list.scrollBy(0, 100); // alpha 159
        // The second scroll makes the offset 200, and 200 * 255 / 320 = 159. From 128 upward the
        // dark icon fades in as (alpha - 128) * 2, so 159 gives 62, and the title shows.
        assertEquals((159 - 128) * 2, back.getImageAlpha());
        assertEquals(R.drawable.home_as_up, shadowOf(back.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar_title).getVisibility());
    }

    @Test
    public void errorPageRetriesTheLoad() {
        // The last commodity is removed from the server's live data so that its id yields an
        // error, then added back before the retry so that the retry succeeds.
        JsonArray commodities = connect().data().getAsJsonArray("commodities");
        JsonElement last = commodities.remove(commodities.size() - 1);
        CommodityDetailActivity activity = open(last.getAsJsonObject().get("id").getAsLong(), false);
        assertEquals("商品不存在", text(activity.getWindow().getDecorView(), R.id.error_tv));
        commodities.add(last);
        activity.findViewById(R.id.retry_tv).performClick();
        until(() -> row(activity, 0) != null);
        // After a successful retry the error view is removed from the hierarchy, not merely
        // hidden.
        assertNull(activity.findViewById(R.id.error_tv));
    }

    private static int favorites() {
        // Reads the favourite count straight from the server, using whatever token is currently
        // saved.
        return await(ApiFactory.instance().getCollectItems(0)).getList().length;
    }

    @Test
    public void collectAsksForLoginThenChangesTheFavorites() {
        StandInServer server = connect();
        String phone = "13700000005";
        CommodityDetailActivity detail = open(10004, true);
        Button collect = detail.findViewById(R.id.collect_btn);
        // While logged out, the tap leaves the button unselected and starts the login deep link
        // with a title extra.
        collect.performClick();
        assertFalse(collect.isSelected());
        Intent login = shadowOf(detail).getNextStartedActivity();
        assertEquals("dudu://login", login.getDataString());
        assertEquals("登录就能收藏商品哦", login.getStringExtra("title"));

        // Without a user, CollectActivity finishes as it is created and starts the login screen.
        // The test builds LoginActivity from that intent.
        CollectActivity gated = Robolectric.buildActivity(CollectActivity.class).setup().get();
        assertTrue(gated.isFinishing());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(gated).getNextStartedActivity()).setup().get();
        ((EditText) loginActivity.findViewById(R.id.phone)).setText(phone);
        loginActivity.findViewById(R.id.send_code).performClick();
        // Sending the code is asynchronous, and the server records the code per phone only once
        // the request arrives.
        until(() -> server.smsCode(phone) != null);
        ((EditText) loginActivity.findViewById(R.id.code)).setText(server.smsCode(phone));
        loginActivity.findViewById(R.id.login).performClick();
        // A successful login finishes LoginActivity and goes on to CollectActivity, the screen
        // that asked for the login.
        until(loginActivity::isFinishing);
        assertEquals(CollectActivity.class.getName(),
                shadowOf(loginActivity).getNextStartedActivity().getComponent().getClassName());

        // Now logged in, the button is selected at once, and the server's count catches up
        // asynchronously.
        collect.performClick();
        assertTrue(collect.isSelected());
        until(() -> favorites() == 1);
        CollectActivity collectActivity = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = collectActivity.findViewById(R.id.recycler_view);
        // Waits until position 0 is a CardView, meaning the favourites have loaded into the list.
        until(() -> list.getLayoutManager().findViewByPosition(0) instanceof CardView);
        list.getLayoutManager().findViewByPosition(0).performClick();
        // Tapping a favourite opens the detail for that id.
        assertEquals(10004, shadowOf(collectActivity).getNextStartedActivity().getLongExtra("id", 0));
        collect.performClick();
        assertFalse(collect.isSelected());
        until(() -> favorites() == 0);
    }

    @Test
    public void failedRequestPutsTheButtonBack() {
        // Saves a user whose token the server rejects, as the failure toasts below show.
        MainApplication.instance().accountService().saveUser(new Gson().fromJson("{id:1,token:'x'}", User.class));
        Button collect = open(10005, true).findViewById(R.id.collect_btn);
        collect.performClick();
        until(() -> "收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed collect leaves the button unselected. Forcing it to selected makes the next tap
        // an uncollect, and that failure leaves it selected, so each failure puts back the state
        // from before the tap.
        assertFalse(collect.isSelected());
        collect.setSelected(true);
        collect.performClick();
        until(() -> "取消收藏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collect.isSelected());
    }
}
