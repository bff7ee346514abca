/*
 * Signs each outgoing OkHttp request. It adds a millisecond timestamp query parameter, then feeds
 * all query parameters into ApiEncrypt, along with all form fields for POST or PUT form bodies.
 * The result is appended as a sign query parameter before the request proceeds.
 */
package com.rallevel.service.http;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiEncryptInterceptor implements Interceptor {
    private static final String TimeQueryKey = "_t";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request request;
        try {
            HttpUrl url = original.url();
            // The timestamp is added before parameters are collected, so the signature covers it.
            url = url.newBuilder().addQueryParameter(TimeQueryKey, String.valueOf(System.currentTimeMillis())).build();

            ApiEncrypt apiEncrypt = new ApiEncrypt();
            for (int i = 0; i < url.querySize(); i++) {
                String key = url.queryParameterName(i);
                String value = url.queryParameterValue(i);
                apiEncrypt.put(key, value);
            }

            // Other body types, such as JSON, are left out of the signature.
            if (("post".equalsIgnoreCase(original.method()) || "put".equalsIgnoreCase(original.method())) && original.body() instanceof FormBody) {
                FormBody formBody = (FormBody) original.body();
                for (int i = 0; i < formBody.size(); i++) {
                    String key = formBody.name(i);
                    String value = formBody.value(i);
                    apiEncrypt.put(key, value);
                }
            }

            String sign = apiEncrypt.sign();
            // The sign parameter is added after signing, so it is not part of its own input; the
            // original body is kept as it was.
            request = original.newBuilder().url(url.newBuilder().addQueryParameter("sign", sign).build()).build();
        } catch (Exception e) {
            // intercept may only throw IOException, so any failure, including one from the native
            // call, is rethrown as one.
            throw new IOException("signing failed", e);
        }
        return chain.proceed(request);
    }
}
