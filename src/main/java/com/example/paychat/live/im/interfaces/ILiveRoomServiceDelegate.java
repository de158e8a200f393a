package com.example.paychat.live.im.interfaces;

import com.example.paychat.live.im.bean.TXUserInfo;

/**
 * Events raised by the room service; unlike ILiveRoomDelegate, message callbacks also carry the
 * room ID.
 */
public interface ILiveRoomServiceDelegate {
    /**
     * 观众进出通知
     */
    void onRoomAudienceEnter(TXUserInfo userInfo);
    void onRoomAudienceExit(TXUserInfo userInfo);

    /**
     * Anchor events pass a bare user id rather than a TXUserInfo.
     */
    void onRoomAnchorEnter(String userId);
    void onRoomAnchorExit(String userId);

    /**
     * 直播间销毁通知
     */
    void onRoomDestroy(String roomID);
    /**
     * 直播间新文字消息通知
     */
    void onRoomRecvRoomTextMsg(String roomID, String textMsg, TXUserInfo userInfo);
    /**
     * 直播间新自定义消息通知
     */
    void onRoomRecvRoomCustomMsg(String roomID, String cmd, String message, TXUserInfo userInfo);
}
