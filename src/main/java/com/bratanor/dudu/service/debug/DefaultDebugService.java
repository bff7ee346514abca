/*
 * Reads and writes debug switches in a private SharedPreferences file named "debug". These are an
 * on/off flag, a proxy host and port, a delay, a fail-half flag and an API base URL, each under
 * its own key, with a default when absent. It also writes API json text as files in a folder under
 * the app's cache directory. Writes go through apply, so they are saved to disk in the background
 * while a read right after already sees the new value.
 */
package com.bratanor.dudu.service.debug;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.rallevel.service.debug.DebugService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Debug settings kept in SharedPreferences. While activated, the API clients go through its proxy.
 */
public class DefaultDebugService implements DebugService {
    private final Context context;
    private final SharedPreferences prefs;

    public DefaultDebugService(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("debug", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isActivated() {
        return prefs.getBoolean("activated", false);
    }

    @Override
    public void setActivated(boolean activated) {
        prefs.edit().putBoolean("activated", activated).apply();
    }

    @Override
    public Pair<String, Integer> proxy() {
        String host = prefs.getString("proxy_host", null);
        // No proxy is reported when the host is missing or empty, so setProxy("", 8888) also
        // yields null and the port is not read.
        return TextUtils.isEmpty(host) ? null : Pair.create(host, prefs.getInt("proxy_port", 0));
    }

    @Override
    public void setProxy(String host, int port) {
        // Host and port go in one edit, so they are saved together.
        prefs.edit().putString("proxy_host", host).putInt("proxy_port", port).apply();
    }

    @Override
    public long delay() {
        return prefs.getLong("delay", 0);
    }

    @Override
    public void setDelay(long delay) {
        prefs.edit().putLong("delay", delay).apply();
    }

    @Override
    public boolean failHalf() {
        return prefs.getBoolean("fail_half", false);
    }

    @Override
    public String apiBaseUrl() {
        return prefs.getString("api_base_url", null);
    }

    @Override
    public void setApiBaseUrl(String url) {
        prefs.edit().putString("api_base_url", url).apply();
    }

    @Override
    public File apiLogFolder() {
        return new File(context.getCacheDir(), "api_log");
    }

    @Override
    public void saveApiLog(String path, String json) {
        File folder = apiLogFolder();
        // Writes only if the folder exists or can be created; otherwise the log is dropped.
        if (folder.isDirectory() || folder.mkdirs()) {
            // Slashes become underscores so the path is a single file name: "goods/list" is saved
            // as goods_list.json. An IOException while writing is caught, so callers never see it.
            try (FileWriter writer = new FileWriter(new File(folder, path.replace('/', '_') + ".json"))) {
                writer.write(json);
            } catch (IOException ignore) {
            }
        }
    }
}
