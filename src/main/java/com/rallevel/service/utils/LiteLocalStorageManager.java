/*
 * Stores ints, booleans and strings in the "lite_local_storage" SharedPreferences file of the
 * running application, looking the file up by name on every call.
 */
package com.rallevel.service.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rallevel.service.LibApplication;

/**
 * Small values kept in the application's SharedPreferences.
 */
public class LiteLocalStorageManager {
    private static final LiteLocalStorageManager instance = new LiteLocalStorageManager();

    public static LiteLocalStorageManager instance() {
        return instance;
    }

    private SharedPreferences prefs() {
        // Requires LibApplication.onCreate to have run; the framework returns the same
        // SharedPreferences object for a given name.
        return LibApplication.instance().getSharedPreferences("lite_local_storage", Context.MODE_PRIVATE);
    }

    /**
     * Reading a key that was stored with a different type throws ClassCastException, so each key
     * must keep one type.
     */
    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // apply saves asynchronously, yet a get made right after it already sees the new value in
        // memory.
        prefs().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
