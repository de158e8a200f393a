package com.example.paychat.main.model;

import android.widget.Toast;

import com.example.paychat.bean.Balance;
import com.example.paychat.bean.GetMyBalBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.interfaces.IMyBalModel;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 余额的Model
 */
public class MyBalModel implements IMyBalModel {
    @Override
    public void getMyBal(LoadingListener loadingListener, final CallbackListener<Balance> callbackListener) {
        loadingListener.showLoading();
        // The balance asked for is always the logged-in user's.
        BaseApplication.retrofit.create(Service.class).getMyBal(Utils.getUserId(loadingListener.returnContext())).enqueue(new Callback<GetMyBalBean>() {
            @Override
            public void onResponse(Call<GetMyBalBean> call, Response<GetMyBalBean> response) {
                loadingListener.dismissLoading();
                // The screen that asked may have been left meanwhile (a fragment then has no
                // context): nothing is saved or shown then.
                if (loadingListener.returnContext() == null) {
                    return;
                }
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {//请求成功
                        // kept for the gift panel, which shows the stored balance
                        Utils.updateUserBalance(loadingListener.returnContext(), response.body().getData().getRecharge_bal() + response.body().getData().getGains_bal());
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
            public void onFailure(Call<GetMyBalBean> call, Throwable t) {
                loadingListener.dismissLoading();
                if (loadingListener.returnContext() == null) {
                    return;
                }
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
