/*
 * Holds the end-of-live summary for a viewer: the show's duration as a string, not a number, and
 * the audience count as an int.
 */
package com.example.paychat.live.bean;

/**
 * Summary shown to a viewer when the live ends.
 */
public class LiveEnd {

    private String liveDuration;
    private int audienceCnt;

    public String getLiveDuration() {
        return liveDuration;
    }

    public void setLiveDuration(String liveDuration) {
        this.liveDuration = liveDuration;
    }

    public int getAudienceCnt() {
        return audienceCnt;
    }

    public void setAudienceCnt(int audienceCnt) {
        this.audienceCnt = audienceCnt;
    }
}
