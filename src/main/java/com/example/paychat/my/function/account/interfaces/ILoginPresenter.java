/*
 * Presenter contract mirroring the login model without the callback parameter; implementations
 * handle the returned User themselves, so the view only starts a login and waits for its success
 * callback.
 */
package com.example.paychat.my.function.account.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface ILoginPresenter {


    /**
     * 账号登录
     */
    void loginByAccount(LoadingListener loadingListener, String account, String password,String clientId, String pushToken);

    /**
     * 手机登录
     */
    void loginByPhone(LoadingListener loadingListener,String phone,String code,String inviteCode,String clientId,String pushToken);

    /**
     * 微信登录
     */
    void loginByWeChat(LoadingListener loadingListener,String openId,String nickName,String avatar,String sex,String unionId,String clientId,String pushToken);
}
