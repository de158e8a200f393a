/*
 * Requests unread-message data and hands the UnReadMsg result to the CallbackListener, with
 * loading shown through the LoadingListener.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.UnReadMsg;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

public interface IUnReadMsgModel {

    void getUnReadMsg(LoadingListener loadingListener, CallbackListener<UnReadMsg> callbackListener);
}
