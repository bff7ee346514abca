/*
 * Stand-in for the Alibaba Baichuan trade SDK, which no reachable registry serves. It lets the
 * app's code run and makes no trade.
 * AlibcTradeCallback: the answer of AlibcTrade.show.
 */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult result);

    void onFailure(int code, String msg);
}
