/*
 * Wraps ActionCallback, which reports an action's result as a code and message.
 */
package com.example.paychat.live.im.interfaces;

public class LiveRoomCallback {
    public interface ActionCallback{
        void onCallback(int code, String msg);
    }
}
