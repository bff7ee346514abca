/*
 * Stand-in for the Alibaba Baichuan trade SDK, which no reachable registry serves. It lets the
 * app's code run and makes no trade.
 * AlibcTradeInitCallback: the answer of AlibcTradeSDK.asyncInit.
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
