/*
 * Two requests, findMyInfo and findPersonalInfo, both keyed by a user uuid and both returning a
 * UserInfoBean through the CallbackListener.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.UserInfoBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

public interface IMyModel {

    void findMyInfo(LoadingListener loadingListener, String userUuid, CallbackListener<UserInfoBean> callbackListener);

    void findPersonalInfo(LoadingListener loadingListener, String userUuid, CallbackListener<UserInfoBean> callbackListener);
}
