/*
 * Stand-in for the Alibaba Baichuan trade SDK, which no reachable registry serves. It lets the
 * app's code run and makes no trade.
 * AlibcLoginCallback: the answer of AlibcLogin.showLogin and logout.
 */
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int code);

    void onFailure(int code, String msg);
}
