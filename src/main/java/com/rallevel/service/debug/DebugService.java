/*
 * Declares debug settings: an activation switch, an HTTP proxy host and port, a delay, a fail-half
 * flag, an overridable API base URL and API log storage.
 */
package com.rallevel.service.debug;

import android.support.v4.util.Pair;

import com.rallevel.service.base.Service;

import java.io.File;

public interface DebugService extends Service {
    boolean  isActivated();
    void setActivated(boolean activated);
    Pair<String, Integer> proxy();
    void setProxy(String host, int port);
    long    delay();
    void setDelay(long delay);
    boolean    failHalf();
    String  apiBaseUrl();
    void setApiBaseUrl(String url);

    File apiLogFolder();

    void    saveApiLog(String path, String json);
}
