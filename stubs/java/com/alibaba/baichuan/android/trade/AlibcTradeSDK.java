/*
 * Stand-in for the Alibaba Baichuan trade SDK, which no reachable registry serves. It lets the
 * app's code run and makes no trade.
 * AlibcTradeSDK: asyncInit marks the SDK initialised at once and reports success.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;

public class AlibcTradeSDK {
    public static final InitState initState = new InitState();

    public static class InitState {
        private volatile boolean initialized;

        public boolean isInitialized() {
            return initialized;
        }
    }

    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        initState.initialized = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
