/*
 * An image's URL with its width and height, exposed only through getters.
 */
package com.bratanor.dudu.bean;

public class ImageInfo {
    private String url;
    private int width;
    private int height;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
