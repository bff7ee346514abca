package com.bratanor.dudu.bean;

/**
 * One coupon of the Taobao coupon gateway (tbk_coupon); field names follow its JSON keys.
 */
public class TaobaoCoupon {
    private String title;
    private String pict_url;
    private String zk_final_price;
    private String coupon_info;
    private String coupon_click_url;

    public String getTitle() {
        return title;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }
}
