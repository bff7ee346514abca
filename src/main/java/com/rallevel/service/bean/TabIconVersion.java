/*
 * Parcelable holder for a tab icon's download url, show flag, zip version name, and the selected
 * and normal text colours. writeToParcel and the Parcel constructor must handle the five fields in
 * the same order and with the same types. Otherwise a copy passed between components reads values
 * into the wrong fields.
 */
package com.rallevel.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TabIconVersion implements Parcelable {

    private String url;         //当前tab需要icon的媒体库url
    private boolean isShow;     //是否需要显示tab icon
    private String versionName; //zip版本号
    private String textColorSelected;
    private String textColorNormal;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isIsShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getTextColorNormal() {
        return textColorNormal;
    }

    public String getTextColorSelected() {
        return textColorSelected;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.versionName);
        dest.writeString(this.textColorSelected);
        dest.writeString(this.textColorNormal);
    }

    public TabIconVersion() {
    }

    protected TabIconVersion(Parcel in) {
        this.url = in.readString();
        this.isShow = in.readByte() != 0;
        this.versionName = in.readString();
        this.textColorSelected = in.readString();
        this.textColorNormal = in.readString();
    }

    /**
     * Lets Android rebuild instances and typed arrays from a Parcel; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<TabIconVersion> CREATOR = new Parcelable.Creator<TabIconVersion>() {
        @Override
        public TabIconVersion createFromParcel(Parcel source) {
            return new TabIconVersion(source);
        }

        @Override
        public TabIconVersion[] newArray(int size) {
            return new TabIconVersion[size];
        }
    };
}
