/*
 * Holds one live room list entry: numeric room id, title, host nickname, cover image, the host's
 * sex and age, the audience count and the distance, each behind a plain getter and setter.
 */
package com.example.paychat.live.bean;

/**
 * A live room in the list; sex 0 is female.
 */
public class LiveRoom {

    private int roomId;
    private String title;
    private String nickName;
    private String coverImage;
    /**
     * Sex is an int code; apart from 0, no value is interpreted in this class.
     */
    private int sex;
    private int age;
    private int audienceCnt;
    /**
     * Distance is kept as a string, so any unit or formatting is stored exactly as received.
     */
    private String distance;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getAudienceCnt() {
        return audienceCnt;
    }

    public void setAudienceCnt(int audienceCnt) {
        this.audienceCnt = audienceCnt;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
