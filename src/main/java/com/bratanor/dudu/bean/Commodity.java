/*
 * Price and coupon info are kept as strings and read as given; no numeric form is derived here.
 */
package com.bratanor.dudu.bean;

/**
 * A commodity with its photos, coupon and description content.
 */
public class Commodity {
    private long id;
    private String title;
    private String price;
    private String couponInfo;
    private String couponUrl;
    private boolean expired;
    private boolean favorited;
    private ImageInfo[] photo;
    private Content[] descContentList;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isFavorited() {
        return favorited;
    }

    /**
     * The arrays are returned as stored, not copied, so a caller that changes an element changes
     * this commodity; each is null if it was never filled.
     */
    public ImageInfo[] getPhoto() {
        return photo;
    }

    public Content[] getDescContentList() {
        return descContentList;
    }
}
