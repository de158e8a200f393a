/*
 * Defines the presenter side: a view asks for an Alipay or WeChat payment for an id, with loading
 * feedback.
 */
package com.example.paychat.payment.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface IPaymentPresenter {

    void alipay(LoadingListener loadingListener, int id);
    void wechat(LoadingListener loadingListener,int id);
}
