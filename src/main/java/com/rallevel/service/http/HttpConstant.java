/*
 * Holds the production and test API base URLs, the response codes HttpResult checks, and a Domain
 * enum that tells which environment a URL points at.
 */
package com.rallevel.service.http;

import android.net.Uri;
import android.text.TextUtils;

public class HttpConstant {
    public static final String API_BASE = "https://api.example/api/";
    public static final String API_DEBUG_BASE = "https://test.example:9195/api/";
    public static int SUCCESS = 200;
    public static int ERROR = 404;

    public enum Domain {
        Online(HttpConstant.API_BASE),
        Test(HttpConstant.API_DEBUG_BASE);

        final String apiBase;
        final String apiHost;

        Domain(String apiBase) {
            this.apiBase = apiBase;

            // The host is parsed once here, so fromApiHost can compare hosts without parsing each
            // base again.
            Uri uri = Uri.parse(apiBase);
            apiHost = uri.getHost();
        }

        public String apiBase() {
            return apiBase;
        }

        /**
         * Matches by host only, so any path on the test host yields Test. An empty URL, a URL
         * without a host, or an unknown host yields Online.
         */
        public static Domain fromApiHost(String apiUrl) {
            if (TextUtils.isEmpty(apiUrl)) {
                return Online;
            }

            Uri uri = Uri.parse(apiUrl);
            String apiHost = uri.getHost();
            if (TextUtils.isEmpty(apiHost)) {
                return Online;
            } else {
                for (Domain d : values()) {
                    if (d.apiHost.equals(apiHost)) {
                        return d;
                    }
                }

                return Online;
            }
        }
    }
}
