/*
 * id and name are set by the public constructor or read back from a Parcel through CREATOR.
 */
package com.bratanor.dudu.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A home channel. The built-in and server JSON carry more keys; only id and name are read.
 */
public class Tab implements Parcelable {
    private int id;
    private String name;

    public Tab(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id first, then name, and the Parcel constructor reads them in that same order;
     * reversing either side would read an int where a string was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
    }

    protected Tab(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when it unparcels a Tab, for instance
     * from an intent extra.
     */
    public static final Parcelable.Creator<Tab> CREATOR = new Parcelable.Creator<Tab>() {
        @Override
        public Tab createFromParcel(Parcel source) {
            return new Tab(source);
        }

        @Override
        public Tab[] newArray(int size) {
            return new Tab[size];
        }
    };
}
