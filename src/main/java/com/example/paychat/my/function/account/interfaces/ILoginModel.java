/*
 * Model contract for the three sign-in routes: account and password, phone with verification code,
 * and WeChat profile data. Each call takes a loading listener for progress and delivers the
 * signed-in User to the callback on success.
 */
package com.example.paychat.my.function.account.interfaces;

import com.example.paychat.bean.User;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

public interface ILoginModel {

    /**
     * 账号登录
     */
    void loginByAccount(LoadingListener loadingListener, String account, String password,String clientId, String pushToken,CallbackListener<User> callbackListener);

    /**
     * 手机登录
     */
    void loginByPhone(LoadingListener loadingListener,String phone,String code,String inviteCode,String clientId,String pushToken, CallbackListener<User> callbackListener);

    /**
     * 微信登录
     */
    void loginByWeChat(LoadingListener loadingListener,String openId,String nickName,String avatar,String sex,String unionId,String clientId,String pushToken,CallbackListener<User> callbackListener);
}
