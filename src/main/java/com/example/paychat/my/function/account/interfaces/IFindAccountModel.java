/*
 * Model contract for the two find-account requests, each showing progress through the
 * LoadingListener and passing server data to the CallbackListener on success.
 */
package com.example.paychat.my.function.account.interfaces;

import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

public interface IFindAccountModel {

    /**
     * 修改新的微信号
     */
    void changeNewWechatId(LoadingListener loadingListener,String mobile,String newWechatId,String verifyCode,CallbackListener callbackListener);

    /**
     * 获取验证码
     */
    void retrieveSendCode(LoadingListener loadingListener,String mobile,CallbackListener callbackListener);
}
