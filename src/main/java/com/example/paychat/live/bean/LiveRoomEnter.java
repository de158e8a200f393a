/*
 * Data for entering a live room: a price as text, an allowWatch int, a numeric room id and a
 * playback URL, held behind plain accessors with only toString beyond them.
 */
package com.example.paychat.live.bean;

public class LiveRoomEnter {

    private String price;
    /**
     * An int whose values are not interpreted here; callers decide which numbers permit watching.
     */
    private int allowWatch;
    private int roomId;
    private String playUrl;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getAllowWatch() {
        return allowWatch;
    }

    public void setAllowWatch(int allowWatch) {
        this.allowWatch = allowWatch;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    @Override
    public String toString() {
        return "LiveRoomEnter{" +
                "price='" + price + '\'' +
                ", allowWatch=" + allowWatch +
                ", roomId=" + roomId +
                ", playUrl='" + playUrl + '\'' +
                '}';
    }
}
