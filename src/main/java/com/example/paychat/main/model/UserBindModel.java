package com.example.paychat.main.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.interfaces.IUserBindModel;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 绑定手机号的Model
 */
public class UserBindModel implements IUserBindModel {
    @Override
    public void bindMobile(LoadingListener loadingListener, String code, CallbackListener<BaseModel> callbackListener) {
        loadingListener.showLoading();
        enqueue(BaseApplication.retrofit.create(Service.class).bindMobile(code), loadingListener, callbackListener, true);
    }

    @Override
    public void isUnboundMobile(LoadingListener loadingListener, CallbackListener<BaseModel> callbackListener) {
        loadingListener.showLoading();
        // Its code other than 0 only says that the mobile is bound: no toast.
        enqueue(BaseApplication.retrofit.create(Service.class).isUnboundMobile(), loadingListener, callbackListener, false);
    }

    @Override
    public void sendCodeOfBindMobile(LoadingListener loadingListener, String mobile, CallbackListener<BaseModel> callbackListener) {
        loadingListener.showLoading();
        enqueue(BaseApplication.retrofit.create(Service.class).sendCodeOfBindMobile(mobile), loadingListener, callbackListener, true);
    }

    // The three endpoints answer a plain BaseModel, which is passed on whole.
    private void enqueue(Call<BaseModel> request, final LoadingListener loadingListener, final CallbackListener<BaseModel> callbackListener,
                         final boolean toastFailure) {
        request.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                loadingListener.dismissLoading();
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {//请求成功
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body());
                        }
                    } else {//失败
                        if (callbackListener != null) {
                            callbackListener.onFail(response.body());
                        }
                        if (toastFailure) {
                            Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {//异常
                    Toast.makeText(loadingListener.returnContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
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
