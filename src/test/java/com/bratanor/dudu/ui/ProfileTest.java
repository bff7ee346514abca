/*
 * Checks ProfileActivity under Robolectric against the StandInServer. One test logs in through the
 * server's SMS flow and then checks how the screen shows the user and how a logout confirmed in a
 * dialog clears it. The other taps each profile entry and checks what it opens or reports. That
 * includes a version check that first finds no update and then, after the server's config version
 * is raised and fetched, enqueues an APK download.
 */
package com.bratanor.dudu.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.bratanor.dudu.R;
import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.manager.UpdateManager;
import com.bratanor.dudu.ui.profile.ProfileActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

import static com.bratanor.dudu.StandIn.await;
import static com.bratanor.dudu.StandIn.connect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final MainApplication app = MainApplication.instance();
    private ProfileActivity activity;

    /**
     * Reads from the activity field, so a test must build the activity first.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the text as it reads after the click, so callers can check what the click changed.
     */
    private String tap(int id) {
        activity.findViewById(id).performClick();
        return text(id);
    }

    @Test
    public void showsTheUserWithBlurredPhoneAndLogoutClearsIt() {
        StandInServer server = connect();
        String phone = "13912345678";
        await(ApiFactory.instance().getLoginIdentifyCode(phone));
        app.accountService().saveUser(await(ApiFactory.instance().login(phone, server.smsCode(phone))));
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The default name ends with the phone's last four digits, and the phone is shown with its
        // middle four digits masked.
        assertEquals("嘟嘟用户5678", text(R.id.name));
        assertEquals("139****5678", text(R.id.phone));
        tap(R.id.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the logout and the resulting view updates run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(app.accountService().user());
        assertEquals("点击登录", text(R.id.name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_avatar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.logout).getVisibility());
    }

    @Test
    public void ordersCartTaobaoQqAndVersion() {
        // Keeps a reference to the server's live config version object so the test can raise it
        // and then restore it.
        JsonObject version = connect().data().getAsJsonObject("config").getAsJsonObject("version");
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        tap(R.id.order_lay);
        assertTrue(AlibcTrade.lastShownPage() instanceof AlibcMyOrdersPage);
        tap(R.id.cart_lay);
        assertTrue(AlibcTrade.lastShownPage() instanceof AlibcMyCartsPage);
        assertEquals("淘宝账号 淘宝用户（点击解绑）", tap(R.id.taobao_auth));

        // With checkActivities on, starting an activity that nothing installed can handle throws
        // instead of being recorded. The customer-service tap therefore ends in the install-first
        // toast.
        shadowOf(app).checkActivities(true);
        tap(R.id.custom_service);
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());
        // With the server's usual config version, the check reports that the app is up to date.
        tap(R.id.check_version);
        assertEquals("已经是最新版本啦~", ShadowToast.getTextOfLatestToast());
        // Raising the version to 106 and fetching the config stores the newer version in the
        // config service. The finally block puts back 105 even when the fetch fails.
        version.addProperty("version", 106);
        try {
            await(ApiFactory.instance().getConfig());
        } finally {
            version.addProperty("version", 105);
        }
        // Registers the system downloads provider package with the shadow package manager before
        // the second check, which then enqueues the download.
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        shadowOf(app.getPackageManager()).installPackage(downloads);
        tap(R.id.check_version);
        // UpdateManager keeps the id of the enqueued request, and the request's URI is looked up
        // through that id.
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals("http://api.example/download/dudu.apk",
                shadowOf(shadowOf(manager).getRequest(UpdateManager.getApkDownoladId())).getUri().toString());
    }
}
