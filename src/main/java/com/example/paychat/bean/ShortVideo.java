/*
 * Holds one video entry of a list: id, title, thumbnail, like count, creation time, and int flags
 * for viewing, deletion and liking. Setters store values and getters return them unchanged.
 */
package com.example.paychat.bean;

/**
 * A short video in a user's list; allowViewing 0 means it must be bought first.
 */
public class ShortVideo {

    private int videoId;
    private String title;
    private String thumbnail;
    /**
     * The count and likeStatus are separate fields, so one can change without the other; a local
     * like has to update both.
     */
    private int likeCnt;
    /**
     * Creation time is a String whose format is set by whatever fills it, not by this class.
     */
    private String createTime;
    private int allowViewing;
    /**
     * allowDelete and likeStatus are int codes not defined in this class. Every int field is 0
     * when unset, so an unset allowViewing reads as 0.
     */
    private int allowDelete;
    private int likeStatus;

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAllowViewing() {
        return allowViewing;
    }

    public void setAllowViewing(int allowViewing) {
        this.allowViewing = allowViewing;
    }

    public int getAllowDelete() {
        return allowDelete;
    }

    public void setAllowDelete(int allowDelete) {
        this.allowDelete = allowDelete;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
