/*
 * Client-side entry point for the app's HTTP API: a lazily created singleton that hands out RxJava
 * Observables. Most methods forward to the Retrofit ApiService built from the inherited
 * getRetrofit() and pass the result through lifts(), which turns each HttpResult<T> wrapper into
 * the bare T. Coupons go instead through a separate CouponService with its own client and
 * interceptor, and that gateway's reply is unwrapped by hand. Both service proxies live in static
 * fields, so every caller shares them once the first request has built them.
 */
package com.bratanor.dudu.base.api;

import com.rallevel.service.bean.Config;
import com.rallevel.service.bean.User;
import com.rallevel.service.http.RetrofitUtils;
import com.bratanor.dudu.bean.CategoryResult;
import com.bratanor.dudu.bean.Column;
import com.bratanor.dudu.bean.Detail;
import com.bratanor.dudu.bean.HomeContent;
import com.bratanor.dudu.bean.HotwordResult;
import com.bratanor.dudu.bean.ImageLink;
import com.bratanor.dudu.bean.ListContent;
import com.bratanor.dudu.bean.Result;
import com.bratanor.dudu.bean.Tab;
import com.bratanor.dudu.bean.TaobaoCoupon;
import com.bratanor.dudu.base.application.MainApplication;
import com.bratanor.list.entity.ResultList;

import com.spring.service.constant.Constant;
import com.spring.service.http.CouponInterptor;
import com.spring.service.http.HttpException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ApiFactory extends RetrofitUtils {


    /**
     * Volatile so the double-checked locking in instance() never hands another thread a reference
     * to a half-built object.
     */
    private static volatile ApiFactory factory;

    /**
     * Built on first use by apiService() and kept for the life of the process.
     */
    private static volatile ApiService service;

    private static volatile CouponService couponService;

    /**
     * The unlocked null test skips the lock once the factory exists; the second test inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static ApiFactory instance() {
        if (factory == null) {
            synchronized (ApiFactory.class) {
                if (factory == null) {
                    factory = new ApiFactory();
                }
            }
        }
        return factory;
    }

    /**
     * Locks on CouponService.class, a different monitor from apiService(), so building one service
     * never waits on the other.
     */
    private static CouponService couponService() {
        if (couponService == null) {
            synchronized (CouponService.class) {
                if (couponService == null) {
                    // A dedicated Retrofit on Constant.getBaseUrl() whose OkHttp client adds
                    // CouponInterptor before build(), so the interceptor sees every coupon
                    // request.
                    couponService = retrofit(Constant.getBaseUrl(), httpClient().addInterceptor(new CouponInterptor()).build())
                            .create(CouponService.class);
                }
            }
        }
        return couponService;
    }

    private static ApiService apiService() {
        if (service == null) {
            synchronized (ApiService.class) {
                if (service == null) {
                    service = getRetrofit().create(ApiService.class);
                }
            }
        }
        return service;
    }

    /**
     * The config that arrives is saved, so the config service answers with it from then on.
     */
    public Observable<Config> getConfig() {
        // The store happens in doOnNext after lifts(), so the config service is updated before the
        // subscriber receives the same value.
        return apiService().getConfig().compose(lifts())
                .doOnNext(config -> MainApplication.instance().configService().update(config));
    }

    /**
     * A page of the Taobao coupon gateway (pages are 1-based there, 0-based here). Its client signs
     * the gateway parameters with CouponInterptor.
     */
    public Observable<com.bratanor.dudu.list.ResultList<TaobaoCoupon>> getCoupon(int page) {
        // Not passed through lifts(): a success emits its tbk_dg_item_coupon_get_response list;
        // otherwise the stream fails with an HttpException carrying error_response.msg when
        // isError() holds, else a fixed no-coupon message. Example: page 0 asks the gateway for
        // page 1. Results are delivered on the Android main thread.
        return couponService().getCoupon(page + 1)
                .flatMap(result -> result.isSuccess() ? Observable.just(result.tbk_dg_item_coupon_get_response)
                        : Observable.<com.bratanor.dudu.list.ResultList<TaobaoCoupon>>error(new HttpException(
                        result.isError() ? result.error_response.msg : "没有优惠券")))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HomeContent> getTabItem(int tabId, int nextPage, boolean forceRefresh) {
        return apiService().getTabItem(tabId, nextPage, forceRefresh).compose(lifts());
    }

    public Observable<ResultList<Tab>> getTablist() {
        return apiService().getTabList().compose(lifts());
    }

    public Observable<Detail> getDetail(long commodity_id) {
        return apiService().getDetail(commodity_id).compose(lifts());
    }

    public Observable<Result> collect(long commodity_id) {
        return apiService().collect(commodity_id).compose(lifts());
    }

    public Observable<Result> unCollect(long commodity_id) {
        return apiService().unCollect(commodity_id).compose(lifts());
    }

    public Observable<HotwordResult> getHotwordsV2() {
        return apiService().getHotwordsV2().compose(lifts());
    }

    /**
     * needAd is forwarded unchanged as an int; getMoreSearchList sends the same word and sort but
     * no needAd and calls pf/search/more instead.
     */
    public Observable<ResultList<ListContent>> getSearchList(String keyword, int sortType, int nextPage, int needAd) {
        return apiService().getSearchList(keyword, sortType, nextPage, needAd).compose(lifts());
    }

    public Observable<ResultList<ListContent>> getMoreSearchList(String keyword, int sortType, int nextPage) {
        return apiService().getMoreSearchList(keyword, sortType, nextPage).compose(lifts());
    }

    /**
     * forceRefresh is always sent as false here, unlike getTabItem, where the caller chooses it.
     */
    public Observable<CategoryResult> getCategoryCommodities(int category_id, int statusType, int nextPage) {
        return apiService().getCategoryCommodities(category_id, statusType, nextPage, false).compose(lifts());
    }

    public Observable<Column> getColumn(int column_id) {
        return apiService().getColumn(column_id).compose(lifts());
    }

    public Observable<ResultList<ListContent>> getColumnItems(int column_id, int nextPage) {
        return apiService().getColumnItems(column_id, nextPage).compose(lifts());
    }

    public Observable<ResultList<ListContent>> getCollectItems(int nextPage) {
        return apiService().getCollectItems(nextPage).compose(lifts());
    }


    public Observable<User> login(String phone, String code) {
        return apiService().login(phone, code).compose(lifts());
    }

    public Observable<String> getLoginIdentifyCode(String phone) {
        return apiService().getLoginIdentifyCode(phone).compose(lifts());
    }


    public Observable<ImageLink> homeGuide() {
        return apiService().homeGuide().compose(lifts());
    }

}
