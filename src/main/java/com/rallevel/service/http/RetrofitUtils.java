/*
 * Builds one shared Retrofit for the API base URL on first use and returns that same object
 * afterwards. Its OkHttp client adds the current token header, then runs ApiEncryptInterceptor,
 * and can route traffic through the debug service's HTTP proxy. Calls execute on the RxJava io
 * scheduler, and lifts turns an HttpResult stream into its data or an error, delivered on the main
 * thread.
 */
package com.rallevel.service.http;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.rallevel.service.account.AccountService;
import com.rallevel.service.base.ServiceManager;
import com.rallevel.service.debug.DebugService;
import com.spring.service.http.HttpException;

import java.net.InetSocketAddress;
import java.net.Proxy;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's API client: requests run on the io scheduler, carry the user's token and are signed by
 * ApiEncryptInterceptor; results arrive on the main thread.
 */
public class RetrofitUtils {
    /**
     * volatile makes the double-checked locking below publish a fully built instance to other
     * threads.
     */
    private static volatile Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (RetrofitUtils.class) {
                if (retrofit == null) {
                    // Application interceptors run in the order they are added, so
                    // ApiEncryptInterceptor sees requests that already carry the token header.
                    OkHttpClient client = httpClient()
                            .addInterceptor(chain -> {
                                // The token is looked up on each request, so logging in or out
                                // takes effect without rebuilding the client.
                                AccountService accountService = (AccountService) ServiceManager.instance()
                                        .getService(ServiceManager.ServiceName.ACCOUNT_SERVICE);
                                String token = accountService == null ? null : accountService.token();
                                // With no account service or an empty token, the request goes out
                                // without a token header.
                                return chain.proceed(TextUtils.isEmpty(token) ? chain.request()
                                        : chain.request().newBuilder().header("token", token).build());
                            })
                            .addInterceptor(new ApiEncryptInterceptor())
                            .build();
                    retrofit = retrofit(HttpConstant.API_BASE, client);
                }
            }
        }
        return retrofit;
    }

    protected static Retrofit retrofit(String baseUrl, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * When the debug service is activated, requests go through its proxy.
     */
    protected static OkHttpClient.Builder httpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        DebugService debugService = (DebugService) ServiceManager.instance()
                .getService(ServiceManager.ServiceName.DEBUG_SERVICE);
        // The proxy is read once, when the client is built; because getRetrofit caches that
        // client, activating the debug service later does not affect it.
        if (debugService != null && debugService.isActivated() && debugService.proxy() != null) {
            Pair<String, Integer> proxy = debugService.proxy();
            builder.proxy(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.first, proxy.second)));
        }
        return builder;
    }

    public <T> Observable.Transformer<HttpResult<T>, T> lifts() {
        // A failed result becomes an HttpException carrying result.msg; a successful one emits
        // result.data alone.
        return observable -> observable
                .flatMap(result -> result.isSuccess() ? Observable.just(result.data)
                        : Observable.<T>error(new HttpException(result.msg)))
                .observeOn(AndroidSchedulers.mainThread());
    }
}
