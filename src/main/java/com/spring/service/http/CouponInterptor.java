/*
 * Intercepts each outgoing OkHttp request and adds the signed API parameters to its query string.
 * It reads the page_no parameter from the request, passes it to SignUtil.getParams to build a
 * parameter map, appends eight entries from that map as query parameters, and sends the rebuilt
 * request down the chain.
 */
package com.spring.service.http;

import com.spring.service.until.SignUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CouponInterptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Returns null when the request has no page_no parameter; that null is passed on to
        // SignUtil.getParams as is.
        String page = request.url().queryParameter("page_no");
        Request newReq;
        try {
            Map<String, String> params = SignUtil.getParams(page);
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter("app_key", params.get("app_key"))
                    .addQueryParameter("format", params.get("format"))
                    .addQueryParameter("v", params.get("v"))
                    .addQueryParameter("sign_method", params.get("sign_method"))
                    .addQueryParameter("timestamp", params.get("timestamp"))
                    .addQueryParameter("method", params.get("method"))
                    .addQueryParameter("adzone_id", params.get("adzone_id"))
                    .addQueryParameter("sign", params.get("sign"))
                    .build();
            newReq = request.newBuilder().url(url).build();
        } catch (Exception e) {
            // intercept may only throw IOException, so any checked or runtime failure while
            // signing is wrapped here and reaches OkHttp's normal failure path.
            throw new IOException("signing failed", e);
        }
        return chain.proceed(newReq);
    }
}
