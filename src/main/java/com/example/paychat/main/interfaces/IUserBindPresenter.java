/*
 * Presenter side of mobile binding: the mobile number is passed only when requesting a code, and
 * the code alone when binding.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface IUserBindPresenter {

    /**
     * Takes the check code received by SMS.
     */
    void bindMobile(LoadingListener loadingListener, String code);

    void isUnboundMobile(LoadingListener loadingListener);

    void sendCodeOfBindMobile(LoadingListener loadingListener, String mobile);
}
