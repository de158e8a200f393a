/*
 * Reports a result code and message together with the list of TXUserInfo the request produced.
 */
package com.example.paychat.live.im.interfaces;

import com.example.paychat.live.im.bean.TXUserInfo;

import java.util.List;

public interface TXUserListCallback {
    void onCallback(int code, String msg, List<TXUserInfo> userList);
}
