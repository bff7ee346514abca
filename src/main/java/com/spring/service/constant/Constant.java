/*
 * Holds the app key, app secret, gateway base address and adzone id for the API requests; the
 * first three are private and read through static getters, while the adzone id is a public field.
 */
package com.spring.service.constant;

public class Constant {
    private static final String AppKey = "YOUR_APP_KEY";
    private static final String AppSecret = "YOUR_APP_SECRET";
    private static final String BaseUrl = "http://gw.api.taobao.com/router/";
    public static final String AdzoneId = "YOUR_ADZONE_ID";

    public static String getAppKey() {
        return AppKey;
    }

    public static String getAppSecret() {
        return AppSecret;
    }

    public static String getBaseUrl() {
        return BaseUrl;
    }
}
