/* Stand-in for Tencent TRTC (not served here): the room events; each does nothing unless overridden. */
package com.tencent.trtc;

public abstract class TRTCCloudListener {

    /** result > 0: ms taken to enter; result < 0: error code. */
    public void onEnterRoom(long result) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }
}
