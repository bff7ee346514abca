/*
 * Stand-in for the Alibaba Baichuan trade SDK, which no reachable registry serves. It lets the
 * app's code run and makes no trade.
 * AlibcTrade: show records the page it was asked to show (see lastShownPage) and answers that no
 * trade is made.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {
    private static volatile AlibcBasePage lastShownPage;

    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> exParams,
                           AlibcTradeCallback callback) {
        lastShownPage = page;
        if (callback != null) {
            callback.onFailure(-1, "The stand-in of the Baichuan trade SDK makes no trade");
        }
        return 0;
    }

    public static AlibcBasePage lastShownPage() {
        return lastShownPage;
    }
}
