package com.example.paychat.main.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.RelationData;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.interfaces.IRelationModel;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 关注/取消关注的Model
 */
public class RelationModel implements IRelationModel {
    @Override
    public void bindRelation(LoadingListener loadingListener, String friendUuid, String bindType, final CallbackListener<RelationData> callbackListener) {
        loadingListener.showLoading();
        // The two-argument endpoint: the server takes the user from the login.
        BaseApplication.retrofit.create(Service.class).bindRelation(friendUuid, bindType).enqueue(new Callback<BaseModel<RelationData>>() {
            @Override
            public void onResponse(Call<BaseModel<RelationData>> call, Response<BaseModel<RelationData>> response) {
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
            public void onFailure(Call<BaseModel<RelationData>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
