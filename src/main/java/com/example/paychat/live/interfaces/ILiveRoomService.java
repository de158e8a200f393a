/*
 * Contract for the chat service behind a live room. It covers setup with a Context and login,
 * creating or entering a room, sending text or custom messages tagged with a command, and exiting
 * or destroying the room. Profile edits and user lookups by ID report back the same way, through
 * TXCallback or TXUserListCallback. Current state is read synchronously through the is-queries,
 * and room events reach the ILiveRoomServiceDelegate set by setDelegate.
 */
package com.example.paychat.live.interfaces;

import android.content.Context;

import com.example.paychat.live.im.interfaces.ILiveRoomServiceDelegate;
import com.example.paychat.live.im.interfaces.TXCallback;
import com.example.paychat.live.im.interfaces.TXUserListCallback;

import java.util.List;

public interface ILiveRoomService {
    /**
     * 初始化
     */
    void init(Context context);
    /**
     * IM 登录
     */
    void login();
    /**
     * IM 退出
     */
    void logout(TXCallback callback);
    /**
     * 创建直播群
     */
    void createRoom(String roomID, String roomInfo, String cover, TXCallback callback);
    /**
     * 加入直播群
     */
    void enterRoom(String roomID, TXCallback callback);
    /**
     * 离开直播群
     */
    void exitRoom(final TXCallback callback);
    /**
     * 解散直播群
     */
    void destroyRoom(final TXCallback callback);
    /**
     * 发送群文字消息
     */
    void sendRoomTextMsg(String message, TXCallback callback);
    /**
     * 发送群自定义消息
     */
    void sendRoomCustomMsg(String cmd, String message, TXCallback callback);

    String getOwnerUserId();
    /**
     * 设置自己的昵称和头像
     */
    void setSelfProfile(String nickName, String avatarURL, final TXCallback callback);
    /**
     * 根据id列表，得到详细的用户信息
     @param userList  需要去查找的用户id列表
     @param callback  返回的用户信息列表
     */
    void getUserInfo(List<String> userList, final TXUserListCallback callback);

    /**
     * 状态查询
     */
    boolean isLogin();
    /**
     * Like isLogin, these return current state as a boolean directly rather than through a
     * callback.
     */
    boolean isOwner();
    boolean isEnterRoom();
    /**
     * 设置事件回调
     */
    void setDelegate(ILiveRoomServiceDelegate delegate);
}
