package com.bratanor.dudu.base.api;

import com.bratanor.dudu.bean.TaobaoCoupon;
import com.bratanor.dudu.list.ResultList;
import com.spring.service.http.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The Taobao coupon gateway. CouponInterptor adds the signed system parameters.
 */
public interface CouponService {

    @GET("rest")
    Observable<HttpResult<ResultList<TaobaoCoupon>>> getCoupon(@Query("page_no") int pageNo);
}
