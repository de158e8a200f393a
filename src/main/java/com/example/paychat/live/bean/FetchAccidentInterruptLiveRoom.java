package com.example.paychat.live.bean;

/**
 * A live room of the host that was cut off, to resume with its push URL.
 */
public class FetchAccidentInterruptLiveRoom {

    /**
     * A null or empty roomId means there is no room to resume (see
     * CreateLiveRoomActivity.getRoomStatus).
     */
    private String roomId;
    /**
     * Passed as the "pushUrl" extra when the host resumes.
     */
    private String pushUrl;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }
}
