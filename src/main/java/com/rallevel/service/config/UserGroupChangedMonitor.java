/*
 * Relays user-group changes across the app through local broadcasts. notifyUserGroupChanged sends
 * the group as a serializable extra. Each monitor created by watch is registered for that action
 * and forwards each received group to its listener. When a lifecycle registry is passed, the
 * monitor observes it and unwatch runs on ON_DESTROY; otherwise the caller must call unwatch to
 * unregister.
 */
package com.rallevel.service.config;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.rallevel.service.LibApplication;

public final class UserGroupChangedMonitor extends BroadcastReceiver implements LifecycleObserver {
    private static final String LOCAL_BROADCAST_ACTION_USER_GROUP_CHANGED = "LOCAL_BROADCAST_ACTION_USER_GROUP_CHANGED";
    private static final String EXTRA_PARAM_USER_GROUP = "EXTRA_PARAM_USER_GROUP";

    private OnUserGroupChangedListener listener;

    public interface OnUserGroupChangedListener {
        void onUserGroupChanged(UserGroup changedUserGroup);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Checking the listener drops broadcasts that arrive after unwatch has cleared it.
        if (LOCAL_BROADCAST_ACTION_USER_GROUP_CHANGED.equals(intent.getAction()) && listener != null) {
            UserGroup userGroup = (UserGroup) intent.getSerializableExtra(EXTRA_PARAM_USER_GROUP);

            listener.onUserGroupChanged(userGroup);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unwatch() {
        LocalBroadcastManager.getInstance(LibApplication.instance()).unregisterReceiver(this);
        listener = null;
    }

    public static void notifyUserGroupChanged(UserGroup changedUserGroup) {
        // A null group sends nothing.
        if (changedUserGroup != null) {
            Intent intent = new Intent(LOCAL_BROADCAST_ACTION_USER_GROUP_CHANGED);
            intent.putExtra(EXTRA_PARAM_USER_GROUP, changedUserGroup);
            LibApplication.instance().sendLocalBroadcast(intent);
        }
    }

    /**
     * The receiver is registered before the registry is checked, so it listens even when the
     * registry is null.
     */
    public static UserGroupChangedMonitor watch(@Nullable LifecycleRegistry lifecycleRegistry, OnUserGroupChangedListener listener) {
        UserGroupChangedMonitor monitor = new UserGroupChangedMonitor();
        monitor.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOCAL_BROADCAST_ACTION_USER_GROUP_CHANGED);
        LibApplication.instance().registerLocalReceiver(monitor, filter);

        if (lifecycleRegistry != null) {
            lifecycleRegistry.addObserver(monitor);
        }

        return monitor;
    }

    /**
     * Without a registry, the returned monitor stays registered until unwatch is called.
     */
    public static UserGroupChangedMonitor watch(OnUserGroupChangedListener listener) {
        return watch(null, listener);
    }
}
