package com.rallevel.service.statistic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Statistics Business Name
 * ====================================================================================
 * 一级事件名称（即埋点类型）		采集位置
 * commodity_click		banner、专栏、榜单等位置采集商品点击
 * tb_click		淘宝_商品点击
 * activition_h5		商品详情页_H5页面起始事件
 * buy_click		商品详情页_点击“立刻购买”
 * collect		商品详情页_点击"收藏"按钮
 * order_generate		商品详情页_H5页面界面统计订单生成
 * search		搜索页_关键字点击
 * recommendation		复购页_推荐栏目点击
 * tab_click		分类页_Tab点击
 * login		登录页面_点击获取验证码按钮
 * sign_up		登录页面_点击登录按钮
 * contact_shop		商品详情页_H5页面点击联系卖家
 * search_tb		搜索页_搜索淘宝
 * share_column		专栏详情页_点击"分享"按钮
 * tbdetail_view		商品详情页_H5页面淘宝开屏广告
 * promotion_click		商品详情页_点击"邀请好友"按钮
 * promotion_sent		商品详情页_已邀请好友列表
 * constant coupon_click = "coupon_click" 首页通用_点击优惠券
 * constant page_view = "page_view" 「车厘子」首页_页面浏览 （进入顶层目录页面）(页面浏览)
 * ====================================================================================
 *
 * 商品点击:         commodity_click
 * H5分享按钮点击    share
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StatisticEventBusinessName {

    /**
     * Fields are implicitly public static final. The type also marks the name parameter of
     * StatisticService.trackBusinessEvent. With SOURCE retention nothing checks that at runtime,
     * and click is not in the table above.
     */
    String click = "click";
    String tb_click = "tb_click";
    /**
     * The value is "activition_H5" with an uppercase H, unlike the field name, so searches in the
     * collected data must use this spelling.
     */
    String activition_h5 = "activition_H5";
    String buy_click = "buy_click";
    String collect = "collect";
    String order_generate = "order_generate";
    String search = "search";
    String recommendation = "recommendation";
    String tab_click = "tab_click";
    String login = "login";
    String sign_up = "sign_up";
    String contact_shop = "contact_shop";
    String search_tb = "search_tb";
    String share_column = "share_column";
    String tbdetail_view = "tbdetail_view";
    String promotion_click = "promotion_click";
    String promotion_sent = "promotion_sent";
    String coupon_click = "coupon_click";
    String page_view = "page_view";
    String share = "share";
    String commodity_click = "commodity_click";
    String pay_order = "pay_order";
    String start_payment = "start_payment";
}
