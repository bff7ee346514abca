package com.rallevel.service.account;

import com.rallevel.service.bean.User;

/**
 * Implementations are notified by an AccountService they were added to through addListener.
 */
public interface AccountListener {
    /**
     * 账户类型或身份信息发生改变
     *
     * @param accountService
     * @param oldUser
     */
    void onAccountChanged(AccountService accountService, User oldUser);

    /**
     * 用户或代理profile信息发生改变
     *
     * @param accountService
     */
    void onProfileChanged(AccountService accountService);
}
