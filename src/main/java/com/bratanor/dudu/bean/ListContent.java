package com.bratanor.dudu.bean;

/**
 * One commodity of a list, shown as a card.
 */
public class ListContent {
    private long id;
    private String title;
    private String imageUrl;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
