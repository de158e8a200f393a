/*
 * Plain summary of a closed live room, read and written through accessors: the duration is held as
 * text, and the gift and audience counts as ints.
 */
package com.example.paychat.live.bean;

public class LiveRoomClose {

    /**
     * Kept as a String, so its format is whatever the setter was given; nothing here parses or
     * checks it.
     */
    private String liveDuration;
    private int giftCnt;
    private int audienceCnt;

    public String getLiveDuration() {
        return liveDuration;
    }

    public void setLiveDuration(String liveDuration) {
        this.liveDuration = liveDuration;
    }

    public int getGiftCnt() {
        return giftCnt;
    }

    public void setGiftCnt(int giftCnt) {
        this.giftCnt = giftCnt;
    }

    public int getAudienceCnt() {
        return audienceCnt;
    }

    public void setAudienceCnt(int audienceCnt) {
        this.audienceCnt = audienceCnt;
    }

    @Override
    public String toString() {
        return "LiveRoomClose{" +
                "liveDuration='" + liveDuration + '\'' +
                ", giftCnt=" + giftCnt +
                ", audienceCnt=" + audienceCnt +
                '}';
    }
}
