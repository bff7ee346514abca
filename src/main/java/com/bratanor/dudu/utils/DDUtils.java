/*
 * Wraps two actions used from several screens: opening a Baichuan trade page in H5 mode under the
 * app's Taoke pid, and adding or removing a commodity as a favorite. collect checks login through
 * the account service first; only a logged-in user reaches the API, and the request's success or
 * error callback sets the given button's selected state.
 */
package com.bratanor.dudu.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.bratanor.dudu.base.api.ApiFactory;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.uilib.util.ToastManager;

import java.util.HashMap;

public class DDUtils {

    /**
     * Extra params are passed as an empty map, and both callback bodies are empty, so the trade
     * outcome is not acted on here.
     */
    public static void openTaobaoPage(Activity activity,AlibcBasePage page) {

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams();
        alibcTaokeParams.setPid(Constants.TAOKE_PID);

        AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);

        HashMap<String, String> exParams = new HashMap<>();
        AlibcTrade.show(activity, page, alibcShowParams, alibcTaokeParams, exParams, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * like is the requested new state, not the current one. Logged out, no request is sent: a
     * login prompt is shown and the button is forced unselected.
     */
    public static void collect(Context context, boolean like, long commodityId, Button likeButton) {
        if (!MainApplication.instance().accountService().isLogin()) {
            MainApplication.instance().accountService().login(context, "登录就能收藏商品哦");
            likeButton.setSelected(false);
        } else if (like) {
            // Success marks the button selected; an error shows a toast and puts it back to
            // unselected.
            ApiFactory.instance().collect(commodityId).subscribe(result ->
                            likeButton.setSelected(true),
                    throwable -> {
                        ToastManager.showToast("收藏失败");
                        likeButton.setSelected(false);
                    }
            );
        } else {
            // The mirror of the collect branch: an error restores the selected state so the button
            // keeps showing the commodity as favorited.
            ApiFactory.instance().unCollect(commodityId).subscribe(result ->
                    likeButton.setSelected(false), throwable -> {
                        ToastManager.showToast("取消收藏失败");
                        likeButton.setSelected(true);
            });
        }
    }

}
