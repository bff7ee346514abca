/*
 * Keeps the current user and agent in memory, writes each change to the "account"
 * SharedPreferences as JSON and reloads both in the constructor, so they survive restarts.
 * saveUser reports an account switch to listeners along with the previous user, while update and
 * saveAgent report a profile change instead. logout clears the agent without notifying and then
 * goes through saveUser(null), so listeners see a single account change.
 */
package com.rallevel.service.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.rallevel.service.bean.Agent;
import com.rallevel.service.bean.User;
import com.rallevel.service.utils.GsonManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user and the agent in SharedPreferences as JSON and tells the listeners of every change.
 * How a login starts is left to the app.
 */
public abstract class BaseAccountService implements AccountService {
    private static final String KEY_USER = "user";
    private static final String KEY_AGENT = "agent";

    private final SharedPreferences prefs;
    private final List<AccountListener> listeners = new ArrayList<>();
    private User user;
    private Agent agent;

    public BaseAccountService(Context context) {
        prefs = context.getSharedPreferences("account", Context.MODE_PRIVATE);
        user = read(KEY_USER, User.class);
        agent = read(KEY_AGENT, Agent.class);
    }

    /**
     * Missing or empty JSON yields null, so a fresh install starts logged out.
     */
    private <T> T read(String key, Class<T> type) {
        String json = prefs.getString(key, null);
        return TextUtils.isEmpty(json) ? null : GsonManager.instance().fromJson(json, type);
    }

    @Override
    public void addListener(AccountListener listener) {
        // Null and already registered listeners are ignored, so each listener is called at most
        // once per change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(AccountListener listener) {
        listeners.remove(listener);
    }

    @Override
    public long id() {
        return user == null ? 0 : user.getId();
    }

    @Override
    public User user() {
        return user;
    }

    @Override
    public Agent agent() {
        return agent;
    }

    @Override
    public String token() {
        return user == null ? null : user.getToken();
    }

    @Override
    public boolean isLogin() {
        // Logged in means a non-empty token, not merely a stored user.
        return !TextUtils.isEmpty(token());
    }

    @Override
    public void saveUser(User user) {
        User oldUser = this.user;
        this.user = user;
        // Passing null to putString removes the key, so a later read returns null; apply writes to
        // disk asynchronously.
        prefs.edit().putString(KEY_USER, user == null ? null : user.toJsonString()).apply();
        // Iterating over a copy lets a listener add or remove listeners from inside its callback
        // without breaking the loop.
        for (AccountListener listener : new ArrayList<>(listeners)) {
            listener.onAccountChanged(this, oldUser);
        }
    }

    @Override
    public void update(User user) {
        this.user = user;
        prefs.edit().putString(KEY_USER, user == null ? null : user.toJsonString()).apply();
        notifyProfileChanged();
    }

    @Override
    public void saveAgent(Agent agent) {
        this.agent = agent;
        prefs.edit().putString(KEY_AGENT, agent == null ? null : agent.toJsonString()).apply();
        notifyProfileChanged();
    }

    @Override
    public void logout() {
        // The agent is dropped without a profile notification; saveUser(null) then reports the
        // change once, passing the old user.
        agent = null;
        prefs.edit().remove(KEY_AGENT).apply();
        saveUser(null);
    }

    private void notifyProfileChanged() {
        for (AccountListener listener : new ArrayList<>(listeners)) {
            listener.onProfileChanged(this);
        }
    }
}
