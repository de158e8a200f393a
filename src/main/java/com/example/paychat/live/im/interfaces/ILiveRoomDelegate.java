/*
 * Lists the room events a delegate receives: errors as a code and message, room teardown, anchors
 * joining or leaving by user ID, audiences joining or leaving with full TXUserInfo, and incoming
 * text or custom messages tagged with a command.
 */
package com.example.paychat.live.im.interfaces;

import com.example.paychat.live.im.bean.TXUserInfo;

public interface ILiveRoomDelegate {
    void onError(int errorCode, String errorMsg);
    /**
     * 直播群销毁通知
     * @param roomID 群ID
     */
    void onRoomDestroy(String roomID);

    void onAnchorEnter(String userId);
    void onAnchorExit(String userId);

    /**
     * 观众进入
     */
    void onAudienceEnter(TXUserInfo userInfo);
    /**
     * 观众离开
     */
    void onAudienceExit(TXUserInfo userInfo);
    /**
     * 处理文字消息
     */
    void onRecvRoomTextMsg(String message, TXUserInfo userInfo);
    /**
     * 处理自定义消息
     */
    void onRecvRoomCustomMsg(String cmd, String message, TXUserInfo userInfo);
}
