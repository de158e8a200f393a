/*
 * Sends the find-account requests through the shared Retrofit instance and turns each reply into
 * one of three outcomes. The loading indicator is shown before the call is queued and dismissed
 * first in every callback. A missing body or a transport failure shows the generic request-failure
 * toast, and a nonzero code shows the server's message. Only code 0 reaches the caller's callback
 * with the reply's data. The callback's onFail is never called here, so callers learn of errors
 * only through these toasts.
 */
package com.example.paychat.my.function.account.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.function.account.interfaces.IFindAccountModel;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindAccountModel implements IFindAccountModel {

    @Override
    public void changeNewWechatId(LoadingListener loadingListener, String mobile, String newWechatId, String verifyCode, CallbackListener callbackListener) {
        loadingListener.showLoading();
        // The Service method takes the verification code before the new WeChat ID, the reverse of
        // this method's parameter order, so keep the two arguments in this order when editing.
        BaseApplication.retrofit.create(Service.class).changeNewWechatId(mobile,verifyCode,newWechatId).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                loadingListener.dismissLoading();
                // A response with no body, such as an HTTP error, shows the request failure text. A
                // nonzero code is a server-side error and its message is shown as is.
                if (response.body() == null) {
                    Utils.requestFailToast(loadingListener.returnContext());
                } else if (response.body().getCode()!=0){
                    Toast.makeText(loadingListener.returnContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    // A null callback is allowed: the request still runs and the toasts still
                    // appear, but the returned data is dropped.
                    if (callbackListener!=null){
                        callbackListener.onSuccess(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    @Override
    public void retrieveSendCode(LoadingListener loadingListener, String mobile, CallbackListener callbackListener) {
        loadingListener.showLoading();
        // Only the mobile number is sent; the reply data is passed on unchanged, and the presenter
        // does not use it.
        BaseApplication.retrofit.create(Service.class).retrieveSendCode(mobile).enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                loadingListener.dismissLoading();
                if (response.body() == null) {
                    Utils.requestFailToast(loadingListener.returnContext());
                } else if (response.body().getCode()!=0){
                    Toast.makeText(loadingListener.returnContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    if (callbackListener!=null){
                        callbackListener.onSuccess(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
