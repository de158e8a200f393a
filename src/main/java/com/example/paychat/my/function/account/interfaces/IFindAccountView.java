/*
 * Screen callbacks, invoked only after the matching request succeeds.
 */
package com.example.paychat.my.function.account.interfaces;

public interface IFindAccountView {

    /**
     * 修改新的微信号成功
     */
    void onChangeNewWechatId();

    /**
     * 获取验证码成功
     */
    void onRetrieveSendCode();
}
