package com.example.paychat.main.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.UserInfoBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.interfaces.IMyModel;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的资料的Model
 */
public class MyModel implements IMyModel {
    @Override
    public void findMyInfo(LoadingListener loadingListener, String userUuid, CallbackListener<UserInfoBean> callbackListener) {
        loadingListener.showLoading();
        enqueue(BaseApplication.retrofit.create(Service.class).findMyInfo(userUuid), loadingListener, callbackListener);
    }

    @Override
    public void findPersonalInfo(LoadingListener loadingListener, String userUuid, CallbackListener<UserInfoBean> callbackListener) {
        loadingListener.showLoading();
        enqueue(BaseApplication.retrofit.create(Service.class).findPersonalInfo(userUuid), loadingListener, callbackListener);
    }

    // Both endpoints answer a BaseModel<UserInfoBean>, so they share the handling.
    private void enqueue(Call<BaseModel<UserInfoBean>> request, final LoadingListener loadingListener, final CallbackListener<UserInfoBean> callbackListener) {
        request.enqueue(new Callback<BaseModel<UserInfoBean>>() {
            @Override
            public void onResponse(Call<BaseModel<UserInfoBean>> call, Response<BaseModel<UserInfoBean>> response) {
                loadingListener.dismissLoading();
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {//请求成功
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body().getData());
                        }
                    } else {//失败
                        if (callbackListener != null) {
                            callbackListener.onFail(response.body());
                        }
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {//异常
                    Toast.makeText(loadingListener.returnContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<UserInfoBean>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
