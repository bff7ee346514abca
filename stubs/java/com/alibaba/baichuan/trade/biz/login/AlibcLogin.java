/*
 * Stand-in for the Alibaba Baichuan trade SDK, which no reachable registry serves. It lets the
 * app's code run and makes no trade.
 * AlibcLogin: a Taobao sign-in kept in memory. showLogin opens a session at once (nick "淘宝用户"),
 * logout clears it; both report success.
 */
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private volatile Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(AlibcLoginCallback cb) {
        Session opened = new Session();
        opened.nick = "淘宝用户";
        session = opened;
        if (cb != null) {
            cb.onSuccess(0);
        }
    }

    public void logout(AlibcLoginCallback cb) {
        session = null;
        if (cb != null) {
            cb.onSuccess(0);
        }
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }
}
