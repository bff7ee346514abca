/*
 * Tracks user behavior in local storage to decide when to ask for a market rating. Opens of the
 * commodity page are counted and a successful payment is flagged. Both are written to
 * LiteLocalStorageManager and reloaded by the constructor, so they survive restarts.
 * showMarketDialog combines them with the remote config switch and a stored "already shown" flag.
 */
package com.bratanor.dudu.service.account;

import android.content.Context;

import com.rallevel.service.behavior.BehaviorService;
import com.rallevel.service.utils.LiteLocalStorageManager;
import com.bratanor.dudu.base.application.MainApplication;

public class DefaultBehaviorService implements BehaviorService {

    private static final String OPEN_COMMODITY_PAGE_COUNT = "OPEN_COMMODITY_PAGE_COUNT";
    private static final String MARKET_DIALOG_SHOW = "MARKET_DIALOG_SHOW";
    private static final String PAY_ORDER_SUCCESS = "PAY_ORDER_SUCCESS";
    /**
     * Number of commodity-page opens needed before the rating prompt can be offered.
     */
    private static final int OPEN_MARKET_DIALOG_NEED_COUNT = 45;

    private int mCommodityPageCount = 0;
    private boolean mPaySuccess = false;

    public DefaultBehaviorService() {
        initBehaviorService();
    }

    @Override
    public void initBehaviorService() {
        mCommodityPageCount = LiteLocalStorageManager.instance().getInt(OPEN_COMMODITY_PAGE_COUNT, 0);
        mPaySuccess = LiteLocalStorageManager.instance().getBoolean(PAY_ORDER_SUCCESS, false);
    }

    @Override
    public void openCommodityPage(Context context) {
        // The count is written on every open, so the stored value always matches the field.
        mCommodityPageCount ++;
        LiteLocalStorageManager.instance().putInt(OPEN_COMMODITY_PAGE_COUNT, mCommodityPageCount);
    }

    @Override
    public void paySuccess(Context context) {
        mPaySuccess = true;
        LiteLocalStorageManager.instance().putBoolean(PAY_ORDER_SUCCESS, true);
    }

    @Override
    public boolean showMarketDialog(Context context) {
        // For example, 45 opens plus a payment pass, but 44 opens do not, and no number of opens
        // passes without a payment.
        if (mCommodityPageCount >= OPEN_MARKET_DIALOG_NEED_COUNT && mPaySuccess) {
            // A missing config, or a config with rating prompts turned off, blocks the prompt.
            if (MainApplication.instance().configService().config() != null
                    && MainApplication.instance().configService().config().isPromptRate() && !LiteLocalStorageManager.instance().getBoolean(MARKET_DIALOG_SHOW, false)) {
                // The flag is stored before returning true, so later calls return false while it
                // stays set; the caller is expected to show the dialog when this returns true.
                LiteLocalStorageManager.instance().putBoolean(MARKET_DIALOG_SHOW, true);
                return true;
            }
        }

        return false;
    }
}
