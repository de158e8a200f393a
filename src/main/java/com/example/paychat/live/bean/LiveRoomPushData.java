/*
 * Carries a room's push URL, where the anchor's stream is sent, and its play URLs in several
 * formats, behind plain getters and setters; toString prints every field.
 */
package com.example.paychat.live.bean;

/**
 * Push URL of a live room and its play URLs.
 */
public class LiveRoomPushData {

    /**
     * Field names use underscores, and the accessors keep them, as in getUrl_push and setUrl_push.
     */
    private String url_push;
    private String url_play_acc;
    private String url_play_flv;
    private String url_play_hls;
    private String url_play_rtmp;

    public String getUrl_push() {
        return url_push;
    }

    public void setUrl_push(String url_push) {
        this.url_push = url_push;
    }

    public String getUrl_play_acc() {
        return url_play_acc;
    }

    public void setUrl_play_acc(String url_play_acc) {
        this.url_play_acc = url_play_acc;
    }

    public String getUrl_play_flv() {
        return url_play_flv;
    }

    public void setUrl_play_flv(String url_play_flv) {
        this.url_play_flv = url_play_flv;
    }

    public String getUrl_play_hls() {
        return url_play_hls;
    }

    public void setUrl_play_hls(String url_play_hls) {
        this.url_play_hls = url_play_hls;
    }

    public String getUrl_play_rtmp() {
        return url_play_rtmp;
    }

    public void setUrl_play_rtmp(String url_play_rtmp) {
        this.url_play_rtmp = url_play_rtmp;
    }

    /**
     * Lists all five URLs in declaration order, each in single quotes; a null field prints as
     * null.
     */
    @Override
    public String toString() {
        return "LiveRoomPushData{" +
                "url_push='" + url_push + '\'' +
                ", url_play_acc='" + url_play_acc + '\'' +
                ", url_play_flv='" + url_play_flv + '\'' +
                ", url_play_hls='" + url_play_hls + '\'' +
                ", url_play_rtmp='" + url_play_rtmp + '\'' +
                '}';
    }
}
