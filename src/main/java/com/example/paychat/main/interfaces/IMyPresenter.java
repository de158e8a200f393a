/*
 * Presenter requests for user info by uuid; the second is named findUserInfo here, not
 * findPersonalInfo.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface IMyPresenter {

    void findMyInfo(LoadingListener loadingListener, String userUuid);

    void findUserInfo(LoadingListener loadingListener, String userUuid);
}
