/*
 * Holds one comment: its id, the author's nickname and photo, the text, the creation time, a like
 * count and a like status. There is no logic.
 */
package com.example.paychat.bean;

/**
 * A comment on a short video.
 */
public class ShortVideoComment {

    /**
     * An int id that stays 0 when unset.
     */
    private int commentId;
    private String nickName;
    private String photo;
    private String content;
    /**
     * createTime is a String, so sorting by it is textual, not chronological, unless its format
     * happens to sort that way.
     */
    private String createTime;
    /**
     * likeCnt and likeStatus are separate fields, so a local like must update both.
     */
    private int likeCnt;
    private int likeStatus;

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }
}
