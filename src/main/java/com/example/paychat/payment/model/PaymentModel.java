/*
 * Sends Alipay or WeChat recharge requests through a Retrofit Service built from the application's
 * shared Retrofit instance, and turns each asynchronous reply into a toast or a callback. Each
 * call shows the loading indicator first, and every outcome dismisses it before doing anything
 * else. A missing body or a transport failure shows the generic failure toast, and a nonzero code
 * shows the server's message. Code 0 tags the returned PaymentMethod with its channel, 0 for
 * Alipay and 1 for WeChat, before passing it on.
 */
package com.example.paychat.payment.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.payment.bean.PaymentMethod;
import com.example.paychat.payment.interfaces.IPaymentModel;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentModel implements IPaymentModel {

    @Override
    public void alipay(final LoadingListener loadingListener, final int id, final CallbackListener<PaymentMethod> callbackListener) {
        // The indicator must be shown before enqueue, because both callbacks dismiss it
        // unconditionally.
        loadingListener.showLoading();
        // A Service proxy is created for each request, and enqueue runs the call asynchronously,
        // answering through exactly one of onResponse or onFailure.
        BaseApplication.retrofit.create(Service.class)
                .alipayApplyForRecharge(id).enqueue(new Callback<BaseModel<PaymentMethod>>() {
            @Override
            public void onResponse(Call<BaseModel<PaymentMethod>> call, Response<BaseModel<PaymentMethod>> response) {
                loadingListener.dismissLoading();
                // Retrofit leaves body() null for a non-2xx HTTP status, so server errors land
                // here and get the same generic toast as an empty reply.
                if(response.body() == null){
                    Utils.requestFailToast(loadingListener.returnContext());
                }else if(response.body().getCode() != 0){
                    // A rejection from the server: the code is nonzero, so its own message is
                    // shown and the callback is never invoked.
                    Toast.makeText(loadingListener.returnContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }else{
                    // 0: Alipay
                    response.body().getData().setType(0);
                    // The callback is optional; with null, the type is still set on the data but
                    // nothing receives it.
                    if(callbackListener != null){
                        callbackListener.onSuccess(response.body().getData());
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseModel<PaymentMethod>> call, Throwable t) {
                // A network or conversion failure is treated exactly like an empty body.
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    /**
     * Mirrors alipay step for step; only the endpoint and the type tag of 1 differ.
     */
    @Override
    public void wechat(final LoadingListener loadingListener, int id, final CallbackListener<PaymentMethod> callbackListener) {
        loadingListener.showLoading();
        BaseApplication.retrofit.create(Service.class)
                .wechatApplyForRecharge(id).enqueue(new Callback<BaseModel<PaymentMethod>>() {
            @Override
            public void onResponse(Call<BaseModel<PaymentMethod>> call, Response<BaseModel<PaymentMethod>> response) {
                loadingListener.dismissLoading();
                if(response.body() == null){
                    Utils.requestFailToast(loadingListener.returnContext());
                }else if(response.body().getCode() != 0){
                    Toast.makeText(loadingListener.returnContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }else{
                    // 1: WeChat Pay
                    response.body().getData().setType(1);
                    if(callbackListener != null){
                        callbackListener.onSuccess(response.body().getData());
                    }
                }
            }
            @Override
            public void onFailure(Call<BaseModel<PaymentMethod>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
