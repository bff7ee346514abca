package com.rallevel.service.bean;

/**
 * The newest app version: its version code, what it brings and where its APK is.
 */
public class Version {
    private int version;
    private String introduction;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getUrl() {
        return url;
    }
}
