/*
 * Three requests, each answered with a BaseModel through the CallbackListener: send a code to a
 * mobile number, submit that code, and the unbound-mobile check. bindMobile carries only the code;
 * the number itself goes only to sendCodeOfBindMobile.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

/**
 * Binding a mobile number to a WeChat login.
 */
public interface IUserBindModel {

    void bindMobile(LoadingListener loadingListener, String code, CallbackListener<BaseModel> callbackListener);

    void isUnboundMobile(LoadingListener loadingListener, CallbackListener<BaseModel> callbackListener);

    void sendCodeOfBindMobile(LoadingListener loadingListener, String mobile, CallbackListener<BaseModel> callbackListener);
}
