package com.example.paychat.main.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.UnReadMsg;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.interfaces.IUnReadMsgModel;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 未读消息的Model
 */
public class UnReadMsgModel implements IUnReadMsgModel {
    @Override
    public void getUnReadMsg(LoadingListener loadingListener, final CallbackListener<UnReadMsg> callbackListener) {
        loadingListener.showLoading();
        BaseApplication.retrofit.create(Service.class).getUnMsgCountAndFirstContent().enqueue(new Callback<BaseModel<UnReadMsg>>() {
            @Override
            public void onResponse(Call<BaseModel<UnReadMsg>> call, Response<BaseModel<UnReadMsg>> response) {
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
            public void onFailure(Call<BaseModel<UnReadMsg>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
