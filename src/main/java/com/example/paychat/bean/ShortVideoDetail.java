/*
 * Holds a video's play URL and comment count. The fields are declared between the accessors but
 * behave as ordinary fields.
 */
package com.example.paychat.bean;

/**
 * Details of a short video.
 */
public class ShortVideoDetail {

    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    private int commentCnt;

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }
}
