/*
 * A single URL that can travel in a Parcel: create builds one from a string, and CREATOR rebuilds
 * one on the receiving side.
 */
package com.bratanor.dudu.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoUrl implements Parcelable {
    private String url;

    public static PhotoUrl create(String url) {
        PhotoUrl photoUrl = new PhotoUrl();
        photoUrl.url = url;
        return photoUrl;
    }

    /**
     * Private, so outside code gets instances only through create or from a Parcel.
     */
    private PhotoUrl() {
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only url, and the Parcel constructor reads that one string back, so both sides must
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected PhotoUrl(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<PhotoUrl> CREATOR = new Parcelable.Creator<PhotoUrl>() {
        @Override
        public PhotoUrl createFromParcel(Parcel source) {
            return new PhotoUrl(source);
        }

        @Override
        public PhotoUrl[] newArray(int size) {
            return new PhotoUrl[size];
        }
    };
}
