/*
 * Presenter contract for the same two requests; implementations supply their own callback and
 * report results to the view.
 */
package com.example.paychat.my.function.account.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface IFindAccountPresenter {


    /**
     * 修改新的微信号
     */
    void changeNewWechatId(LoadingListener loadingListener,String mobile,String newWechatId,String verifyCode);

    /**
     * 获取验证码
     */
    void retrieveSendCode(LoadingListener loadingListener,String mobile);

}
