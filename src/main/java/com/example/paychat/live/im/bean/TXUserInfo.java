/*
 * Holds a room chat user's id, display name and avatar URL; LiveRoomService builds these from
 * group member info and caches them by id for getUserInfo.
 */
package com.example.paychat.live.im.bean;

/**
 * A user of a live room chat.
 */
public class TXUserInfo {

    private String userId;
    private String userName;
    private String avatarURL;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }
}
