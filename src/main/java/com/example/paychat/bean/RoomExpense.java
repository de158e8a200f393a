package com.example.paychat.bean;

/**
 * Paid entry to a live room: the room and its play URL.
 */
public class RoomExpense {

    private int roomId;
    /**
     * Null until set, while roomId reads 0 when never set.
     */
    private String playUrl;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
