/*
 * Defines the abstract live-room chat layer. Callers get the shared instance through
 * sharedInstance, which hands off to LiveRoomImpl, and release it with destroySharedInstance. Room
 * events come back through the ILiveRoomDelegate given to setDelegate, on the Handler given to
 * setDelegateHandler. Each action reports its outcome through an ActionCallback code and message.
 */
package com.example.paychat.live.im.interfaces;

import android.content.Context;
import android.os.Handler;

import com.example.paychat.live.im.bean.LiveRoomImpl;

public abstract class AbsLiveRoom {

    /**
     * Synchronized on the AbsLiveRoom class, so two threads calling here at once reach
     * LiveRoomImpl.sharedInstance one after the other; the object returned is whatever that method
     * gives for the context.
     */
    public synchronized static AbsLiveRoom sharedInstance(Context context) {
        return LiveRoomImpl.sharedInstance(context);
    }

    /**
     * Only forwards to LiveRoomImpl and is not synchronized like sharedInstance.
     */
    public static void destroySharedInstance() {
        LiveRoomImpl.destroySharedInstance();
    }

    /**
     * 设置代理
     */
    public abstract void setDelegate(ILiveRoomDelegate delegate);
    /**
     * 设置回调线程
     */
    public abstract void setDelegateHandler(Handler handler);
    /**
     * 用户登录
     */
    public abstract void login();
    /**
     * 用户注销
     */
    public abstract void logout(LiveRoomCallback.ActionCallback callback);
    /**
     * 设置用户的头像和昵称
     */
    public abstract void setSelfProfile(String nick, String avatar, final LiveRoomCallback.ActionCallback callback);
    /**
     * 创建直播群
     */
    public abstract void createRoom(String groupId, final LiveRoomCallback.ActionCallback callback);
    /**
     * 销毁直播群
     */
    public abstract void destroyRoom(String groupId,final LiveRoomCallback.ActionCallback callback);
    /**
     * 加入直播群
     */
    public abstract void enterRoom(String groupId,final LiveRoomCallback.ActionCallback callback);
    /**
     * 退出直播群
     */
    public abstract void leaveRoom(final LiveRoomCallback.ActionCallback callback);
    /**
     * 发送群文字消息
     */
    public abstract void sendRoomTextMsg(String message, LiveRoomCallback.ActionCallback callback);
    /**
     * 发送群自定义消息
     */
    public abstract void sendRoomCustomMsg(String command, String message, final LiveRoomCallback.ActionCallback callback);

}
