/*
 * Checks the services that MainApplication hands out, without the server. Configs and users are
 * built from short JSON literals with Gson, so each test sets only the fields it checks and the
 * rest keep their defaults. The tests cover stored config values, user-group change notifications,
 * the behaviour counts behind the market dialog, account listeners, and the order in which
 * CacheHelper falls back for tabs. Where a notification is posted to the main looper rather than
 * delivered inline, the looper is idled before the assertions.
 */
package com.bratanor.dudu.service;

import android.os.Looper;

import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.dudu.bean.Tab;
import com.bratanor.dudu.utils.CacheHelper;
import com.google.gson.Gson;
import com.rallevel.service.account.AccountListener;
import com.rallevel.service.account.AccountService;
import com.rallevel.service.behavior.BehaviorService;
import com.rallevel.service.bean.Config;
import com.rallevel.service.bean.User;
import com.rallevel.service.config.ConfigService;
import com.rallevel.service.config.UserGroup;
import com.rallevel.service.config.UserGroupChangedMonitor;
import com.rallevel.service.utils.LiteLocalStorageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The services MainApplication registers, as the app reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final MainApplication app = MainApplication.instance();

    /**
     * Gson's fromJson(String) parses leniently, which lets these literals use unquoted keys and
     * single quotes.
     */
    private static Config config(String json) {
        return new Gson().fromJson(json, Config.class);
    }

    @Test
    public void configServiceAnswersFromTheStoredConfig() {
        ConfigService configService = app.configService();
        // Before any update there is no version, and minVersion is 0.
        assertNull(configService.version());
        assertEquals(0, configService.minVersion());
        configService.update(config("{minVersion:106,version:{version:107,url:'u'}}"));
        assertEquals(107, configService.version().getVersion());
        assertEquals(106, configService.minVersion());
    }

    @Test
    public void changedUserGroupReachesTheMonitorOnce() {
        List<UserGroup> changes = new ArrayList<>();
        UserGroupChangedMonitor.watch(changes::add);
        // The second change to the same group must not notify again. Idling the looper delivers
        // posted notifications, and only one has arrived.
        app.configService().changeUserGroup(UserGroup.Male);
        app.configService().changeUserGroup(UserGroup.Male);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, changes.size());
        assertSame(UserGroup.Male, changes.get(0));
        assertSame(UserGroup.Male, app.configService().userGroup());
    }

    @Test
    public void marketDialogShowsOnceAfter45CommodityPagesAndAPayment() {
        app.configService().update(config("{promptRate:true}"));
        BehaviorService behaviorService = app.behaviorService();
        // The dialog needs a payment and 45 commodity pages. After 44 it stays hidden, the 45th
        // makes it show, and the next call returns false because it shows only once.
        behaviorService.paySuccess(app);
        for (int i = 0; i < 44; i++) {
            behaviorService.openCommodityPage(app);
        }
        assertFalse(behaviorService.showMarketDialog(app));
        behaviorService.openCommodityPage(app);
        assertTrue(behaviorService.showMarketDialog(app));
        assertFalse(behaviorService.showMarketDialog(app));
    }

    @Test
    public void accountListenersHearLoginAndLogout() {
        AccountService accountService = app.accountService();
        List<User> oldUsers = new ArrayList<>();
        // Adding a null listener must not break the notifications that the real listener gets
        // below.
        accountService.addListener(null);
        accountService.addListener(new AccountListener() {
            @Override
            public void onAccountChanged(AccountService sender, User oldUser) {
                oldUsers.add(oldUser);
            }

            @Override
            public void onProfileChanged(AccountService sender) {
            }
        });
        User user = new Gson().fromJson("{id:7,token:'t7'}", User.class);
        accountService.saveUser(user);
        assertTrue(accountService.isLogin());
        assertEquals("t7", accountService.token());
        accountService.logout();
        assertFalse(accountService.isLogin());
        // Each change passes the previous user: null on login, then the saved user with id 7 on
        // logout.
        assertEquals(2, oldUsers.size());
        assertNull(oldUsers.get(0));
        assertEquals(7, oldUsers.get(1).getId());
    }

    @Test
    public void cachedTabsComeFromMemoryThenStorageThenBuiltInThenDefaults() {
        CacheHelper cache = CacheHelper.getInstance();
        Tab[] tabs = {new Tab(9, "九")};
        // A non-empty array is kept in memory and handed back as the same instance.
        cache.setTabs(tabs);
        assertSame(tabs, cache.getTab());

        // An empty array clears the tabs held in memory. With nothing stored, getTab falls back to
        // a list of 7 tabs.
        cache.setTabs(new Tab[0]);
        assertEquals("今日推荐", cache.getTab()[0].getName());
        assertEquals(7, cache.getTab().length);

        cache.setTabs(new Tab[0]);
        // Once memory is empty, JSON stored under preference_tabs is parsed and used.
        LiteLocalStorageManager.instance().putString("preference_tabs", "[{id:3,name:'三'}]");
        assertEquals("三", cache.getTab()[0].getName());

        cache.setTabs(new Tab[0]);
        // An empty stored string gives 15 tabs, a different fallback from the 7 returned when
        // nothing was stored.
        LiteLocalStorageManager.instance().putString("preference_tabs", "");
        assertEquals(15, cache.getTab().length);
    }
}
