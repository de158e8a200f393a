package com.example.paychat.live.bean;

/**
 * A created live room and where the host pushes the stream.
 */
public class LiveRoomCreate {

    /**
     * Handed to LiveRoomAnchorActivity as the "roomId" extra.
     */
    private String roomId;
    /**
     * Passed on whole, as JSON in the "pushData" extra; a resumed room passes only a push URL.
     */
    private LiveRoomPushData pushData;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public LiveRoomPushData getPushData() {
        return pushData;
    }

    public void setPushData(LiveRoomPushData pushData) {
        this.pushData = pushData;
    }
}
