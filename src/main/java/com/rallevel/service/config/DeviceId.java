/*
 * Creates a random UUID the first time init runs on an installation, stores it under "device_id"
 * and reuses the stored value on every later init.
 */
package com.rallevel.service.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * An id made once per installation and kept in SharedPreferences.
 */
public class DeviceId {
    private static DeviceId instance;
    private final String id;

    private DeviceId(String id) {
        this.id = id;
    }

    /**
     * Must run before instance(), which returns null until then; calling it again rebuilds the
     * holder with the same stored id.
     */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        instance = new DeviceId(id);
    }

    public static DeviceId instance() {
        return instance;
    }

    public String id() {
        return id;
    }
}
