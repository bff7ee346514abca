/*
 * Contract for the account service: listener registration, access to the current user, agent, id
 * and token, login state, saving and updating user and agent data, and login and logout entry
 * points.
 */
package com.rallevel.service.account;

import android.content.Context;

import com.rallevel.service.base.Service;
import com.rallevel.service.bean.Agent;
import com.rallevel.service.bean.User;

public interface AccountService extends Service {

    void addListener(AccountListener listener);

    void removeListener(AccountListener listener);

    long id();

    User user();

    Agent agent();

    String token();

    boolean isLogin();

    void saveUser(User user);

    void update(User user);

    void saveAgent(Agent agent);

    void login(Context context);

    void login(Context context, String tag);

    void login(Context context, AccountListener listener, String tag);

    void logout();
}
