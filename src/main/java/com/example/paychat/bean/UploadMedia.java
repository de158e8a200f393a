package com.example.paychat.bean;

/**
 * An uploaded file: its type (0 image, 1 video) and URL.
 */
public class UploadMedia {

    private int type;
    private String url;

    /**
     * No setters: type and url are fixed once built.
     */
    public UploadMedia(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
