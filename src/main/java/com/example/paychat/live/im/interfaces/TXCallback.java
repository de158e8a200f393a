/*
 * Reports an operation's result to its caller as an integer code and a message.
 */
package com.example.paychat.live.im.interfaces;

public interface TXCallback {
    void onCallback(int code, String msg);
}
