package com.example.paychat.bean;

/**
 * A tap in a short-video list: what to do (type) with the item at pos.
 */
public class HandlerShortVideo {

    private int type;
    private int pos;

    /**
     * No setters: type and pos are fixed once the tap is built.
     */
    public HandlerShortVideo(int type, int pos) {
        this.type = type;
        this.pos = pos;
    }

    public int getType() {
        return type;
    }

    public int getPos() {
        return pos;
    }
}
