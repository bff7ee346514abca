/*
 * Holds the running Application in a static field set by onCreate, and sends and registers local
 * broadcasts through LocalBroadcastManager, which delivers only to receivers in this process.
 */
package com.rallevel.service;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Base application of the service library. Local broadcasts stay inside this process.
 */
public class LibApplication extends Application {
    /**
     * Null until onCreate runs; Environment and LiteLocalStorageManager read it through
     * instance().
     */
    private static LibApplication instance;

    public static LibApplication instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void sendLocalBroadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }
}
