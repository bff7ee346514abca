/*
 * Drives MainActivity and the screens it opens under Robolectric against the server from
 * StandIn.connect. Helpers find views that appear asynchronously by polling with until. page finds
 * a tab's page fragment by its tabId argument, shown finds a row or a view inside it, and card
 * reads a card's title from its image's content description. Tests that edit the server's JSON or
 * CacheHelper put the old values back in finally, so the edits do not outlast the test.
 */
package com.bratanor.dudu;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratanor.dudu.bean.ImageLink;
import com.bratanor.dudu.bean.Tab;
import com.bratanor.dudu.databinding.FragmentHomeTabLayoutBinding;
import com.bratanor.dudu.manager.HomeDialogManager;
import com.bratanor.dudu.ui.category.SecondCategoryActivity;
import com.bratanor.dudu.ui.category.SecondCategoryViewHolder;
import com.bratanor.dudu.ui.home.HomeTabActivity;
import com.bratanor.dudu.ui.search.SearchResultActivity;
import com.bratanor.dudu.ui.widget.ExpandableLayout;
import com.bratanor.dudu.utils.CacheHelper;
import com.bratanor.uilib.bean.StatisticRefer;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StandInServer;

import static com.bratanor.dudu.StandIn.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher and the screens it opens. The home shows the cached tabs (built in, or the server's
 * once the drawer fetched them): both begin 今日推荐, 女装.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandIn.connect();
    }

    @Test
    public void launcherShowsTheFixedTabTheStripAndTheFirstPage() {
        // The fixed tab is the page with tabId 1 (今日推荐); it sits outside the strip, whose first
        // tab is 女装.
        MainActivity activity = start();
        FragmentHomeTabLayoutBinding home = home(activity);
        assertEquals("今日推荐", ((TextView) home.includeFixedTab.getRoot()).getText());
        assertTrue(home.includeFixedTab.getRoot().isSelected());
        assertEquals("女装", home.slidingTabs.getTabAt(0).getText());
        assertEquals("2024夏季新款碎花雪纺连衣裙女法式收腰显瘦中长裙", card(page(activity, 1), 0));
    }

    @Test
    public void choosingATabShowsItsPageWithItsCategoryTiles() {
        ExpandableLayout tiles = womenTiles(start());
        // The 女装 page holds 14 tiles, but the collapsed layout shows only 12, so tile 12 has zero
        // height.
        assertEquals(14, tiles.getChildCount());
        // 3 rows of 4 until all are asked for
        assertEquals(0, tiles.getChildAt(12).getHeight());
        TextView all = ((View) tiles.getParent()).findViewById(R.id.extend_tv);
        assertEquals("查看全部分类", all.getText());
        all.performClick();
        // Waits for the expanded layout to give tile 12 a height.
        until(() -> tiles.getChildAt(12).getHeight() > 0);
        assertEquals("收起", all.getText());

        // A header built with null arguments shows that setCategory(null) removes the tiles an
        // earlier call added.
        SecondCategoryViewHolder header = new SecondCategoryViewHolder(tiles.getContext(), null, null);
        header.setCategory(new Gson().fromJson("[{\"title\":\"连衣裙\"}]", ImageLink[].class));
        header.setCategory(null);
        assertEquals(0, ((ViewGroup) header.itemView.findViewById(R.id.extend_layout)).getChildCount());
    }

    @Test
    public void stripIndexIsPageIndexMinusOne() {
        FragmentHomeTabLayoutBinding home = home(start());
        // Page 0 is the fixed tab, so strip tab i maps to page i + 1: tab 2 opens page 3, and page
        // 2 selects tab 1.
        home.slidingTabs.getTabAt(2).select();
        assertEquals(3, home.viewpager.getCurrentItem());
        // The binding's selected tab is the Tab object stored as the strip tab's tag.
        assertEquals(home.slidingTabs.getTabAt(2).getTag(), home.getSelectedTab());
        home.viewpager.setCurrentItem(2);
        assertEquals(1, home.slidingTabs.getSelectedTabPosition());
        assertFalse(home.getIsFixedTabSelected());
        // Clicking the fixed tab goes to page 0 and marks it as selected.
        home.includeFixedTab.getRoot().performClick();
        assertEquals(0, home.viewpager.getCurrentItem());
        assertTrue(home.getIsFixedTabSelected());
    }

    @Test
    public void tabsComeBackFromTheSavedStateNotTheCache() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the drawer's adapter lets the server's tabs load first.
        until(() -> drawer(controller.get()).getAdapter() != null);
        int tabCount = home(controller.get()).slidingTabs.getTabCount();
        Tab[] cached = CacheHelper.getInstance().getTab();
        // A two-tab cache replaces the current one before recreating; the same tab count
        // afterwards shows the tabs were restored from saved state.
        CacheHelper.getInstance().setTabs(new Tab[]{new Tab(1, "今日推荐"), new Tab(2, "女装")});
        try {
            controller.recreate();
            assertEquals(tabCount, home(controller.get()).slidingTabs.getTabCount());
        } finally {
            // Puts back whatever tabs were cached before the test.
            CacheHelper.getInstance().setTabs(cached);
        }
    }

    @Test
    public void drawerListsTheTabsButTheFirstAndOpensOne() {
        MainActivity activity = start();
        RecyclerView drawer = drawer(activity);
        until(() -> drawer.getAdapter() != null);
        // its header and the server's tabs after 今日推荐
        assertEquals(15, drawer.getAdapter().getItemCount());
        // Row 0 is the header, so row 1 is the first tab after 今日推荐. Row 2 is 美妆个护, whose screen
        // the click opens.
        assertEquals("女装", ((TextView) shown(drawer, 1, 0)).getText());
        shown(drawer, 2, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeTabActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent is replayed into a fresh HomeTabActivity to check its list and
        // toolbar title.
        HomeTabActivity tab = Robolectric.buildActivity(HomeTabActivity.class, intent).setup().get();
        assertEquals("玻尿酸补水保湿面膜20片", card(tab.findViewById(R.id.recycler_view), 1));
        assertEquals("美妆个护", tab.getToolbar().getTitle());
    }

    @Test
    public void aTileOpensItsCategoryScreen() {
        MainActivity activity = start();
        womenTiles(activity).getChildAt(0).performClick();
        // opened resolves the intent through the package manager, so implicit intents that carry
        // only a dudu URI are checked too.
        Intent intent = opened(activity, SecondCategoryActivity.class);
        assertEquals("dudu://category?id=201", intent.getDataString());
        // The refer id reads as page tabId 2 and tile index 0.
        assertEquals("home_tab_2_category_0", intent.<StatisticRefer>getParcelableExtra("refer").getReferId());
        SecondCategoryActivity category = Robolectric.buildActivity(SecondCategoryActivity.class, intent).setup().get();
        assertEquals("2024夏季新款碎花雪纺连衣裙女法式收腰显瘦中长裙", card(category.findViewById(R.id.recycler_view), 0));
        assertEquals("连衣裙", category.getToolbar().getTitle());
    }

    @Test
    public void searchLinkShowsResultsNoteMoreAndBackToTopFromRow12() {
        // Appends ten items titled 新款好物0 to 新款好物9, with ids 99900 to 99909, to the server's more
        // list.
        JsonArray more = server.data().getAsJsonArray("moreCommodities");
        for (int i = 0; i < 10; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("id", 99900 + i);
            item.addProperty("title", "新款好物" + i);
            more.add(item);
        }
        try {
            MainActivity activity = start();
            // Tile 11 of the 女装 page links to a search for 新款.
            womenTiles(activity).getChildAt(11).performClick();
            Intent intent = opened(activity, SearchResultActivity.class);
            assertEquals("新款", intent.getData().getQueryParameter("keyword"));
            SearchResultActivity search = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
            RecyclerView list = search.findViewById(R.id.recycler_view);
            // the first 10 of 32 results, the note, the first 10 more
            until(() -> list.getAdapter().getItemCount() == 21);
            // Position 10 holds the note between the results and the more list, whose first
            // appended item follows at 11.
            scrollTo(list, 10);
            assertEquals("还有更多优惠券", ((TextView) shown(list, 10, R.id.text_tv)).getText());
            assertEquals("新款好物0", card(list, 11));
            View top = search.findViewById(R.id.float_btn);
            scrollTo(list, 11);
            // The back-to-top button stays hidden with row 11 at the top and shows with row 13 at
            // the top; a click scrolls back until it hides again.
            assertEquals(View.GONE, top.getVisibility());
            scrollTo(list, 13);
            assertEquals(View.VISIBLE, top.getVisibility());
            top.performClick();
            until(() -> top.getVisibility() == View.GONE);
        } finally {
            for (int i = 0; i < 10; i++) {
                // Removing the last element ten times drops exactly the items appended above.
                more.remove(more.size() - 1);
            }
        }
    }

    @Test
    public void fewerThan30ResultsHiddenAndNoneShowTheEmptyPage() {
        // 碎花: 3 results, hidden; its 4 more results show without the note
        RecyclerView list = search("碎花");
        // Card 0 is the first of the more results, since the hidden results leave nothing above
        // it.
        until(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("碎花连衣裙女夏季仙女裙", card(list, 0));
        RecyclerView none = search("牛仔裤");
        // A keyword with no results at all shows the empty page in row 0.
        assertEquals("没有找到相关结果", ((TextView) shown(none, 0, R.id.list_empty_title)).getText());
    }

    @Test
    public void newerVersionShowsUpdateNotGuideAndHigherMinVersionForcesIt() {
        JsonObject config = server.data().getAsJsonObject("config");
        // Raising the server's version to 106 makes an update available; finally sets it back to
        // 105.
        config.getAsJsonObject("version").addProperty("version", 106);
        try {
            MainActivity activity = start();
            until(() -> ShadowDialog.getLatestDialog() != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals(config.getAsJsonObject("version").get("introduction").getAsString(), message(update));
            // An ordinary update dialog shows the version's introduction and can be cancelled.
            assertTrue(shadowOf(update).isCancelable());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("home_guide"));

            // Raising minVersion to 106 and starting again forces the update: a new dialog with a
            // fixed message that cannot be cancelled.
            config.addProperty("minVersion", 106);
            start();
            // Waits for a dialog other than the first, since the latest dialog stays the earlier
            // one until the new activity shows its own.
            until(() -> ShadowDialog.getLatestDialog() != update);
            assertEquals("哎呀，你的app版本太低\n已经不支持辣，赶快去升级吧～", message(ShadowDialog.getLatestDialog()));
            assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        } finally {
            config.getAsJsonObject("version").addProperty("version", 105);
            config.addProperty("minVersion", 0);
        }
    }

    @Test
    public void forcedUpdateWithoutAVersionRecordSendsToTheMarket() {
        JsonObject config = server.data().getAsJsonObject("config");
        // With the version object removed and minVersion at 106, the forced dialog's positive
        // button shows the 请到应用市场更新 toast.
        JsonElement version = config.remove("version");
        config.addProperty("minVersion", 106);
        try {
            start();
            until(() -> ShadowDialog.getLatestDialog() != null);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("请到应用市场更新", ShadowToast.getTextOfLatestToast());
        } finally {
            // Re-adds the removed element and resets minVersion to 0.
            config.add("version", version);
            config.addProperty("minVersion", 0);
        }
    }

    @Test
    public void withoutAnUpdateTheGuideShowsOnceAndOpensItsLink() {
        MainActivity activity = start();
        // With no update pending, the guide appears as the "home_guide" dialog fragment.
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("home_guide") != null);
        Dialog guide = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("home_guide")).getDialog();
        assertEquals("新人专享", ((TextView) guide.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        ((ViewGroup) guide.findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0).performClick();
        assertEquals("dudu://search?keyword=新款", shadowOf(activity).getNextStartedActivity().getDataString());
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("home_guide") == null);

        // Asking for the home dialogs again shows no guide, so it appears only once.
        HomeDialogManager.of(activity, activity.getSupportFragmentManager()).showHomeDialogs();
        // Runs pending fragment transactions so that a newly added guide would already be findable
        // by tag before the null check.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("home_guide"));
    }

    private static MainActivity start() {
        // setup takes the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static FragmentHomeTabLayoutBinding home(FragmentActivity activity) {
        // Binds the home fragment's existing view to reach its generated binding fields.
        return DataBindingUtil.bind(activity.getSupportFragmentManager().findFragmentById(R.id.home_fragment).getView());
    }

    private static RecyclerView drawer(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.home_drawer_fragment).getView().findViewById(R.id.recycler_view);
    }

    private static RecyclerView page(FragmentActivity activity, int tabId) {
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.home_fragment);
        // A one-element array lets the lambda set the result; if several fragments match, the last
        // one with a view wins.
        RecyclerView[] list = {null};
        until(() -> {
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page.getView() != null && page.getArguments().getInt("tabId") == tabId) {
                    list[0] = page.getView().findViewById(R.id.recycler_view);
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** Chooses 女装 in the strip and returns the category tiles of its page. */
    private static ExpandableLayout womenTiles(MainActivity activity) {
        home(activity).slidingTabs.getTabAt(0).select();
        // Strip tab 0 is 女装, whose page has tabId 2; its tiles sit in row 0.
        return (ExpandableLayout) shown(page(activity, 2), 0, R.id.extend_layout);
    }

    private static RecyclerView search(String keyword) {
        // Opens SearchResultActivity directly from a dudu search URI, the same form the tiles link
        // to.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dudu://search?keyword=" + keyword));
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get().findViewById(R.id.recycler_view);
    }

    private static Intent opened(FragmentActivity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Compares the resolved activity rather than the component, because the intent may only
        // name a URI.
        assertEquals(screen.getName(), activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    /** The view with the id (0: the row itself) in the row at the position, once it shows. */
    private static View shown(RecyclerView list, int position, int id) {
        View[] view = {null};
        until(() -> {
            View row = list.getLayoutManager().findViewByPosition(position);
            // An id of 0 returns the row itself; a null row or view keeps the polling going.
            view[0] = row == null || id == 0 ? row : row.findViewById(id);
            return view[0] != null;
        });
        return view[0];
    }

    private static CharSequence card(RecyclerView list, int position) {
        // Cards expose their title as the image's content description.
        return shown(list, position, R.id.image_view).getContentDescription();
    }

    private static void scrollTo(RecyclerView list, int position) {
        GridLayoutManager layoutManager = (GridLayoutManager) list.getLayoutManager();
        // Offset 0 puts the position at the top, so the wait compares it with the first visible
        // position.
        layoutManager.scrollToPositionWithOffset(position, 0);
        until(() -> layoutManager.findFirstVisibleItemPosition() == position);
    }

    private static CharSequence message(Dialog dialog) {
        // Reads the dialog's standard android.R.id.message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText();
    }
}
