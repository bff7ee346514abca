package com.bratanor.dudu.bean;

/**
 * One block of a commodity's description: type 3 is an image, any other type is text.
 */
public class Content {
    private int type;
    private String text;
    private ImageInfo image;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public ImageInfo getImage() {
        return image;
    }
}
