/*
 * Supplies the list of category tabs as one shared array, which is loaded lazily on first read and
 * saved on every write. getTab returns the in-memory array when it has entries. Otherwise it
 * parses the JSON saved under a single local-storage key, or the built-in JSON when nothing is
 * saved, and builds seven name-only tabs if both yield nothing. setTabs replaces the in-memory
 * array and writes its JSON under the same key, so later reads, including after a restart, see it.
 * Callers reach the one instance through getInstance, and the tabs field is the state both methods
 * share.
 */
package com.bratanor.dudu.utils;

import android.text.TextUtils;

import com.rallevel.service.utils.GsonManager;
import com.rallevel.service.utils.LiteLocalStorageManager;
import com.bratanor.dudu.bean.Tab;

/**
 * Tab缓存
 */
public class CacheHelper {
    /**
     * getTab reads this storage key and setTabs writes it, so the two must stay identical or saved
     * tabs are never found.
     */
    private static final String PREFERENCE_TAB_KEY = "preference_tabs";
    /**
     * These are the last-resort tab names; position i becomes a Tab with id i + 1, so the seven
     * entries get ids 1 through 7.
     */
    private static final String[] TAB_DEFAULT = new String[]{"今日推荐", "女装", "美妆护肤", "鞋包配饰", "男装", "手机数码", "日用家居"};
    /**
     * The field is null until the first getTab or setTabs call, and an empty array counts the same
     * as null, so either one triggers a reload.
     */
    private Tab[] tabs;

    /**
     * Returns the holder's instance, which is created when the holder class is first initialised,
     * that is, on the first call here.
     */
    public static CacheHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Resolves the tabs in this order: the cached field, the stored JSON, the built-in JSON, then
     * the default names. Once a non-empty array is found it stays in the field, and later calls
     * return it without reading storage.
     */
    public Tab[] getTab() {
        if (tabs == null || tabs.length == 0) {
            try {
                // Because the default is empty, "no saved value" and "saved empty string" take the
                // same branch.
                String cacheJson = LiteLocalStorageManager.instance().getString(PREFERENCE_TAB_KEY, "");
                if (TextUtils.isEmpty(cacheJson)) {
                    // The built-in JSON is used only when nothing is saved; a saved value that
                    // fails to parse skips it and falls through to the default names.
                    tabs = GsonManager.instance().fromJson(TABS_JSON_CACHE, Tab[].class);
                } else {
                    // If parsing throws, the assignment never happens, so tabs keeps its earlier
                    // null or empty value and the check below builds defaults. A saved "[]" parses
                    // to an empty array and reaches the same defaults.
                    tabs = GsonManager.instance().fromJson(cacheJson, Tab[].class);
                }
            } catch (Exception ignore) {
            }
            // This check catches both a swallowed exception and a parse that produced null or no
            // elements.
            if (tabs == null || tabs.length == 0) {
                final int length = TAB_DEFAULT.length;
                tabs = new Tab[length];
                for (int i = 0; i < length; i++) {
                    // For example, index 0 gives a Tab with id 1 and the first name, and index 6
                    // gives id 7 and the last name. The defaults live only in the field and are
                    // not written to storage, so the next process start tries storage again.
                    tabs[i] = new Tab(i + 1, TAB_DEFAULT[i]);
                }
                return tabs;
            }
        }
        return tabs;
    }

    /**
     * Sets the field first, then saves, so a later getTab returns this array directly if it is
     * non-empty. An empty array is saved as "[]", so getTab, whether called right away (the field
     * is empty) or after a restart, ends with the default names rather than the built-in JSON.
     */
    public void setTabs(Tab[] tabs) {
        this.tabs = tabs;
        String cacheJson = GsonManager.instance().toJson(tabs);
        LiteLocalStorageManager.instance().putString(PREFERENCE_TAB_KEY, cacheJson);
    }


    /**
     * This holder's static initialiser creates the single instance; the JVM runs it once, on first
     * access, with no explicit locking.
     */
    private static class InstanceHolder {
        static final CacheHelper instance = new CacheHelper();
    }

    //内置的Tab JSON数据，本地无缓存时使用
    private static final String TABS_JSON_CACHE = "[{\"note\": \"\\u66f4\\u591a\\u4f18\\u60e0\\u66f4\\u65b0\\u4e2d (\\u0e07 \\u2022\\u0300_\\u2022\\u0301)\\u0e07\", \"gridsBoardId\": 3, \"bannerBoardId\": 2, \"name\": \"\\u4eca\\u65e5\\u63a8\\u8350\", \"feedsBoardId\": 0, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_1.jpg\", \"extraData\": \"{\\\"need_banner\\\": 1, \\\"category_id\\\": 13, \\\"need_grid\\\": 1}\", \"id\": 1, \"categoryId\": 0}, {\"note\": \"(\\u02cao\\u0334\\u0336\\u0337\\u0324\\u2304o\\u0334\\u0336\\u0337\\u0324\\u02cb)\\u6211\\u662f\\u65f6\\u9ae6\\u7cbe(\\u02cao\\u0334\\u0336\\u0337\\u0324\\u2304o\\u0334\\u0336\\u0337\\u0324\\u02cb)\", \"gridsBoardId\": 4, \"bannerBoardId\": 0, \"name\": \"\\u5973\\u88c5\", \"feedsBoardId\": 5, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_2.jpg\", \"extraData\": \"{\\\"category_id\\\": 1, \\\"fe_category_id\\\": 1689}\", \"id\": 2, \"categoryId\": 1689}, {\"note\": \"(\\u0e51\\u2022\\u0300\\u3142\\u2022\\u0301)\\u0648\\u2727\\u53d8\\u7f8e\\u5927\\u6cd5\\u597d(\\u0e51\\u2022\\u0300\\u3142\\u2022\\u0301)\\u0648\\u2727\", \"gridsBoardId\": 8, \"bannerBoardId\": 0, \"name\": \"\\u7f8e\\u5986\\u62a4\\u80a4\", \"feedsBoardId\": 9, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_3.jpg\", \"extraData\": \"{\\\"category_id\\\": 3, \\\"fe_category_id\\\": 1675}\", \"id\": 3, \"categoryId\": 1675}, {\"note\": \"(\\u0e51\\u2032\\u1d17\\u2035\\u0e51) \\u8c01\\u8fd8\\u4e0d\\u662f\\u5c0f\\u4ed9\\u5973\\u4e86(\\u0e51\\u2032\\u1d17\\u2035\\u0e51)\", \"gridsBoardId\": 6, \"bannerBoardId\": 0, \"name\": \"\\u914d\\u9970\", \"feedsBoardId\": 7, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_4.jpg\", \"extraData\": \"{\\\"category_id\\\": 5, \\\"fe_category_id\\\": 1727}\", \"id\": 4, \"categoryId\": 1727}, {\"note\": \"(\\u0361\\u00b0 \\u035c\\u0296 \\u0361\\u00b0) \\u6211\\u600e\\u4e48\\u8fd9\\u4e48\\u5e05 (\\u0361\\u00b0 \\u035c\\u0296 \\u0361\\u00b0)\", \"gridsBoardId\": 10, \"bannerBoardId\": 0, \"name\": \"\\u7537\\u88c5\", \"feedsBoardId\": 11, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_5.jpg\", \"extraData\": \"{\\\"category_id\\\": 9, \\\"fe_category_id\\\": 1699}\", \"id\": 5, \"categoryId\": 1699}, {\"note\": \"(\\u30fb\\u032e\\ufe22\\ufe20\\u02d0\\u30fb\\u032e\\ufe22\\ufe21)  \\u6211\\u53ef\\u80fd\\u662f\\u4e2a\\u8708\\u86a3\\u7cbe (\\u30fb\\u032e\\ufe22\\ufe20\\u02d0\\u30fb\\u032e\\ufe22\\ufe21)\", \"gridsBoardId\": 16, \"bannerBoardId\": 0, \"name\": \"\\u978b\\u5b50\", \"feedsBoardId\": 17, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_6.jpg\", \"extraData\": \"{\\\"category_id\\\": \\\"1710\\\"}\", \"id\": 13, \"categoryId\": 1710}, {\"note\": \"(\\u2445\\u02c3\\u25e1\\u02c2\\u2445) \\u597d\\u770b\\u7684\\u4eba\\u90fd\\u6709\\u597d\\u770b\\u7684\\u5305 (\\u2445\\u02c3\\u25e1\\u02c2\\u2445)\", \"gridsBoardId\": 18, \"bannerBoardId\": 0, \"name\": \"\\u7bb1\\u5305\", \"feedsBoardId\": 19, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_7.jpg\", \"extraData\": \"{\\\"category_id\\\": \\\"1719\\\"}\", \"id\": 14, \"categoryId\": 1719}, {\"note\": \"(\\u0e51\\u207c\\u0334\\u0300\\u0434\\u207c\\u0334\\u0301\\u0e51)  \\u6d17\\u767d\\u767d\\u767d\\u767d\\u767d\\u767d (\\u0e51\\u207c\\u0334\\u0300\\u0434\\u207c\\u0334\\u0301\\u0e51)\", \"gridsBoardId\": 20, \"bannerBoardId\": 0, \"name\": \"\\u4e2a\\u4eba\\u6d17\\u62a4\", \"feedsBoardId\": 21, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_8.jpg\", \"extraData\": \"{\\\"category_id\\\": 1757}\", \"id\": 15, \"categoryId\": 1757}, {\"note\": \"\\u03a3( \\ua4aa\\u25a1\\ua4aa)\\u203c \\u624b\\u673a\\u600e\\u4e48\\u8fd9\\u4e48\\u597d\\u73a9 \\u03a3( \\ua4aa\\u25a1\\ua4aa)\\u203c\", \"gridsBoardId\": 22, \"bannerBoardId\": 0, \"name\": \"\\u624b\\u673a\\u5468\\u8fb9\", \"feedsBoardId\": 23, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_9.jpg\", \"extraData\": \"{\\\"category_id\\\": 8, \\\"fe_category_id\\\": 1736}\", \"id\": 6, \"categoryId\": 1736}, {\"note\": \"\\u261d(\\u2623\\u0c6a\\u2623)\\u261d\\u4eca\\u5929\\u4e0d\\u8e66\\u8fea \\u660e\\u5929\\u53d8\\u5783\\u573e\\u261d(\\u2623\\u0c6a\\u2623)\\u261d\", \"gridsBoardId\": 24, \"bannerBoardId\": 0, \"name\": \"\\u6570\\u7801\\u5bb6\\u7535\", \"feedsBoardId\": 25, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_10.jpg\", \"extraData\": \"{\\\"category_id\\\": \\\"1742\\\"}\", \"id\": 12, \"categoryId\": 1742}, {\"note\": \"\\u2606\\u89e3\\u2501(*\\u00b4\\u2579\\ufe36\\u2579\\uff40*)\\u2501\\u89e3\\u2606\", \"gridsBoardId\": 26, \"bannerBoardId\": 0, \"name\": \"\\u5185\\u8863\\u889c\\u5b50\", \"feedsBoardId\": 27, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_11.jpg\", \"extraData\": \"{\\\"category_id\\\": \\\"1770\\\"}\", \"id\": 16, \"categoryId\": 1770}, {\"note\": \"\\u1d4d\\u1d52\\u1d52\\u1d48 \\u1d51\\u144a\\u0307\\u1d4d\\u144b\\u142a( \\u1d55\\u00b7\\u032e\\u1d55 )\\u2669 \\u8fd9\\u662f\\u4ec0\\u4e48\\u770b\\u4e0d\\u61c2\\u8bf6  \\u2669( \\u1d55\\u00b7\\u032e\\u1d55 )\\u1d4d\\u1d52\\u1d52\\u1d48 \\u1d51\\u144a\\u0307\\u1d4d\\u144b\\u142a\", \"gridsBoardId\": 28, \"bannerBoardId\": 0, \"name\": \"\\u6210\\u4eba\\u7528\\u54c1\", \"feedsBoardId\": 29, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_15.jpg\", \"extraData\": \"{\\\"category_id\\\": \\\"1705\\\"}\", \"id\": 17, \"categoryId\": 1705}, {\"note\": \"\\u1d4e\\u1d4eFight(\\u0e51\\u203e\\u1dc6\\u0434\\u203e\\u1dc7\\u0e51)  \\u600e\\u4e48\\u5403\\u90fd\\u4e0d\\u80d6  (\\u0e51\\u203e\\u1dc6\\u0434\\u203e\\u1dc7\\u0e51)Fight\\u1d4e\\u1d4e\", \"gridsBoardId\": 30, \"bannerBoardId\": 0, \"name\": \"\\u96f6\\u98df\\u738b\\u56fd\", \"feedsBoardId\": 31, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_12.jpg\", \"extraData\": \"{\\\"category_id\\\": 6, \\\"fe_category_id\\\": 1748}\", \"id\": 10, \"categoryId\": 1748}, {\"note\": \"(\\u02c3\\u1dc4\\ua1f4\\u02c2\\u1dc5 \\u0ac2\\u0e51)  \\u5c45\\u5bb6\\u5c0f\\u80fd\\u624b  (\\u02c3\\u1dc4\\ua1f4\\u02c2\\u1dc5 \\u0ac2\\u0e51)\", \"gridsBoardId\": 32, \"bannerBoardId\": 0, \"name\": \"\\u65e5\\u7528\\u5bb6\\u5c45\", \"feedsBoardId\": 33, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_13.jpg\", \"extraData\": \"{\\\"category_id\\\": 4, \\\"fe_category_id\\\": 1763}\", \"id\": 7, \"categoryId\": 1763}, {\"note\": \"(\\u2022\\u0348\\u0311\\u09fa\\u2022\\u0348\\u0311)  \\u505a\\u4e2a\\u5b66\\u9738 \\u4f60\\u6015\\u4e86\\u5417  (\\u2022\\u0348\\u0311\\u09fa\\u2022\\u0348\\u0311)\", \"gridsBoardId\": 34, \"bannerBoardId\": 0, \"name\": \"\\u6587\\u4f53\\u5a31\\u4e50\", \"feedsBoardId\": 35, \"imageUrl\": \"http://img1.cdn.example/static/img/category/category_14.jpg\", \"extraData\": \"{\\\"category_id\\\": 7, \\\"fe_category_id\\\": 1776}\", \"id\": 11, \"categoryId\": 1776}]";
}
