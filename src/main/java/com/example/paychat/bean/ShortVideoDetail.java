package com.example.paychat.bean;

/**
 * Details of a short video.
 */
public class ShortVideoDetail {

    private int commentCnt;

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }
}
