/*
 * Source-retained annotation of the property keys attached to business events, including the page,
 * button and channel keys that ClickEvent also writes; most values equal their field name.
 */
package com.rallevel.service.statistic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatisticPropertyBusiness {

    String page = "page";
    String button = "button";
    String result = "result";
    String channel = "channel";
    String source = "source";
    String keyword = "keyword";
    String commodity_id = "commodity_id";
    String referer_id = "referer_id";
    String child_order_id = "child_order_id";
    String order_id = "order_id";
    String item_id = "item_id";
    String item_title = "item_title";
    String item_type = "item_type";
    String display = "display";
    /**
     * The key differs from the field name, as coupon_price does with quan_price, so recorded data
     * must be searched under dec and quan_price.
     */
    String description = "dec";
    String result_number = "result_number";
    String position = "position";
    String coupon_price = "quan_price";
    String tag = "tag";
    String status = "status";

    String item_price = "item_price";

    String referer_title = "referer_title";        //专栏标题
    String referer_type = "referer_type";        //pageName线报等

    String cid = "cid";

    String reco_item_id = "reco_item_id";

    String payment_channel = "payment_channel";

    String payment_price = "payment_price";

    String h5_user_id = "h5_user_id";

    String the_index = "the_index";

}
