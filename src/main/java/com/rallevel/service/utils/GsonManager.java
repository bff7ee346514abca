/*
 * Shares one eagerly created Gson across the app, both for parsing JSON into a class and for
 * serializing objects back to JSON.
 */
package com.rallevel.service.utils;

import com.google.gson.Gson;

/**
 * The one Gson of the app.
 */
public class GsonManager {
    private static final GsonManager instance = new GsonManager();
    private final Gson gson = new Gson();

    public static GsonManager instance() {
        return instance;
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
