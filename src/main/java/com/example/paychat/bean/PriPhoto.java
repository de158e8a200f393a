/*
 * Holds one private photo: an id and URL, int flags for viewing, deletion and liking, and a like
 * count. There is no logic.
 */
package com.example.paychat.bean;

/**
 * A private photo; readStatus 1 means the viewer may see it.
 */
public class PriPhoto {

    /**
     * The id is a String, so ids must be compared with equals rather than ==.
     */
    private String photoId;
    private String url;
    private int readStatus;
    /**
     * allowDelete and likeStatus are int flags whose values are not defined in this class; all
     * four ints are 0 when unset.
     */
    private int allowDelete;
    private int likeCount;
    private int likeStatus;

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getAllowDelete() {
        return allowDelete;
    }

    public void setAllowDelete(int allowDelete) {
        this.allowDelete = allowDelete;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
