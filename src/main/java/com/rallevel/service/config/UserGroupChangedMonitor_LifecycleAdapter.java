/*
 * Passes lifecycle events to UserGroupChangedMonitor. Only an ON_DESTROY event calls unwatch, and
 * when a call logger is supplied, it must approve the call first.
 */
package com.rallevel.service.config;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class UserGroupChangedMonitor_LifecycleAdapter implements GeneratedAdapter {

    final UserGroupChangedMonitor mReceiver;

    UserGroupChangedMonitor_LifecycleAdapter(UserGroupChangedMonitor receiver) {
        mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls dispatched for ON_ANY observers are ignored, because unwatch is bound only to
        // ON_DESTROY.
        if (!onAny) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                if (!hasLogger || logger.approveCall("unwatch", 1)) {
                    mReceiver.unwatch();
                }
            }
        }
    }
}
