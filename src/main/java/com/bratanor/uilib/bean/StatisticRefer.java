/*
 * Parcelable bean of five strings that describes where a page was opened from, so it can travel to
 * that page with the page's arguments. writeToParcel and the Parcel constructor must handle the
 * fields in the same order, and CREATOR uses that constructor to rebuild it. The Builder fills one
 * fresh instance, optionally starting from a copy of another.
 */
package com.bratanor.uilib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a page was opened from, for the statistics of that page: the refer id of the source, and
 * the keyword, item, web user and description that came with it.
 */
public class StatisticRefer implements Parcelable {
    private String referId;
    private String keyword;
    private String itemId;
    private String webUserId;
    private String dec;

    public StatisticRefer() {
    }

    /**
     * The read order must match the write order in writeToParcel; moving or adding a field on one
     * side only shifts every later value into the wrong field.
     */
    protected StatisticRefer(Parcel in) {
        referId = in.readString();
        keyword = in.readString();
        itemId = in.readString();
        webUserId = in.readString();
        dec = in.readString();
    }

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getWebUserId() {
        return webUserId;
    }

    public String getDec() {
        return dec;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is referId, keyword, itemId, webUserId, dec, mirroring the constructor above; a
        // null string reads back as null.
        dest.writeString(referId);
        dest.writeString(keyword);
        dest.writeString(itemId);
        dest.writeString(webUserId);
        dest.writeString(dec);
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so no content flags are reported.
        return 0;
    }

    public static final Creator<StatisticRefer> CREATOR = new Creator<StatisticRefer>() {
        @Override
        public StatisticRefer createFromParcel(Parcel in) {
            return new StatisticRefer(in);
        }

        @Override
        public StatisticRefer[] newArray(int size) {
            return new StatisticRefer[size];
        }
    };

    /**
     * build() returns the same instance every time, so setters called on the builder after build()
     * still change the object already handed out.
     */
    public static class Builder {
        private final StatisticRefer refer = new StatisticRefer();

        public Builder() {
        }

        /**
         * Starts from a copy of copyFrom (which may be null); copyFrom itself is left unchanged.
         */
        public Builder(StatisticRefer copyFrom) {
            if (copyFrom != null) {
                refer.referId = copyFrom.referId;
                refer.keyword = copyFrom.keyword;
                refer.itemId = copyFrom.itemId;
                refer.webUserId = copyFrom.webUserId;
                refer.dec = copyFrom.dec;
            }
        }

        /**
         * Only referId and dec have builder setters; the other fields come from the copy
         * constructor or the object's own setters.
         */
        public Builder referId(String referId) {
            refer.referId = referId;
            return this;
        }

        public Builder dec(String dec) {
            refer.dec = dec;
            return this;
        }

        public StatisticRefer build() {
            return refer;
        }
    }
}
