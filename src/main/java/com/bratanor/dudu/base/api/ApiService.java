/*
 * Retrofit description of the app's REST endpoints; Retrofit generates the implementation that
 * ApiFactory obtains and wraps. Every method returns an Observable of HttpResult<T>, so each
 * payload arrives inside that envelope and must be unwrapped before use.
 */
package com.bratanor.dudu.base.api;

import com.rallevel.service.bean.Config;
import com.rallevel.service.bean.User;
import com.rallevel.service.http.HttpResult;
import com.bratanor.dudu.bean.CategoryResult;
import com.bratanor.dudu.bean.Column;
import com.bratanor.dudu.bean.Detail;
import com.bratanor.dudu.bean.HomeContent;
import com.bratanor.dudu.bean.HotwordResult;
import com.bratanor.dudu.bean.ImageLink;
import com.bratanor.dudu.bean.ListContent;
import com.bratanor.dudu.bean.Result;
import com.bratanor.dudu.bean.Tab;
import com.bratanor.list.entity.ResultList;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {

    @GET("pf/conf/app")
    Observable<HttpResult<Config>> getConfig();

    /**
     * The tab id fills the path; the page cursor travels as the start query parameter, as in every
     * paged call in this interface.
     */
    @GET("pf/channels/{tabId}")
    Observable<HttpResult<HomeContent>> getTabItem(@Path("tabId") int tabId,
                                                   @Query("start") int nextPage, @Query("forceRefresh") boolean forceRefresh);

    @GET("pf/channels")
    Observable<HttpResult<ResultList<Tab>>> getTabList();

    @GET("pf/commodity/{id}/detail")
    Observable<HttpResult<Detail>> getDetail(@Path("id") long id);

    @FormUrlEncoded
    @POST("favorites")
    Observable<HttpResult<Result>> collect(@Field("tid") long id);

    @DELETE("favorites")
    Observable<HttpResult<Result>> unCollect(@Query("tid") long id);

    @GET("pf/search/discovery")
    Observable<HttpResult<HotwordResult>> getHotwordsV2();

    @GET("pf/search")
    Observable<HttpResult<ResultList<ListContent>>> getSearchList(@Query("word") String word, @Query("sort") int sortType,
                                                                  @Query("start") int nextPage, @Query("needAd") int needAd);

    @GET("pf/search/more")
    Observable<HttpResult<ResultList<ListContent>>> getMoreSearchList(@Query("word") String word, @Query("sort") int sortType,
                                                                      @Query("start") int nextPage);

    /**
     * The statusType argument is sent under the sort key, the same key the search calls use for
     * their sort type.
     */
    @GET("pf/categories/{id}")
    Observable<HttpResult<CategoryResult>> getCategoryCommodities(@Path("id") int category_id,
                                                                  @Query("sort") int statusType,
                                                                  @Query("start") int nextPage, @Query("forceRefresh") boolean forceRefresh);

    /**
     * The column paths and favorites lack the pf/ prefix the other paths share; Retrofit resolves
     * each relative path against the base URL of the Retrofit instance that creates the service.
     */
    @GET("column/{id}")
    Observable<HttpResult<Column>> getColumn(@Path("id") int column_id);

    @GET("column/{columnId}/items")
    Observable<HttpResult<ResultList<ListContent>>> getColumnItems(@Path("columnId") int column_id,
                                                                   @Query("start") int nextPage);

    @GET("favorites")
    Observable<HttpResult<ResultList<ListContent>>> getCollectItems(@Query("start") int nextPage);


    @FormUrlEncoded
    @POST("pf/login")
    Observable<HttpResult<User>> login(@Field("phone") String phone, @Field("code") String code);

    /**
     * A GET carrying the phone number as a query parameter; the reply payload is a plain String.
     */
    @GET("pf/sms/code")
    Observable<HttpResult<String>> getLoginIdentifyCode(@Query("phone") String phone);

    @GET("pf/rookie/guide")
    Observable<HttpResult<ImageLink>> homeGuide();
}
