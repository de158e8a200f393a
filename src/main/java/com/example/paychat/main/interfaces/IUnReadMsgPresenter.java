/*
 * Presenter entry point that triggers an unread-message request.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface IUnReadMsgPresenter {

    void getUnReadMsg(LoadingListener loadingListener);
}
