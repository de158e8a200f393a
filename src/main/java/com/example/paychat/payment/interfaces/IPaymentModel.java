/*
 * Defines the model side of payment: it starts an Alipay or WeChat recharge request for an id,
 * drives a loading indicator, and delivers the resulting PaymentMethod to a callback.
 */
package com.example.paychat.payment.interfaces;

import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.payment.bean.PaymentMethod;

public interface IPaymentModel {

    void alipay(LoadingListener loadingListener, int id, CallbackListener<PaymentMethod> callbackListener);
    void wechat(LoadingListener loadingListener,int id,CallbackListener<PaymentMethod>callbackListener);
}
