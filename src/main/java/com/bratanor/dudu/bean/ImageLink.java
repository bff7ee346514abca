package com.bratanor.dudu.bean;

import java.util.Objects;

/**
 * An image tile with its link: a dudu:// link opens a screen of the app, an http(s) link a web page.
 * Two links are equal when their contents are.
 */
public class ImageLink {
    private String title;
    private String imageUrl;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageLink)) return false;
        ImageLink that = (ImageLink) o;
        return Objects.equals(title, that.title) && Objects.equals(imageUrl, that.imageUrl) && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, imageUrl, url);
    }
}
