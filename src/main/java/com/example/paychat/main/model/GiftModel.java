/*
 * Performs the two gift requests over the shared Retrofit instance. Each shows the loading
 * indicator, enqueues the call, and dismisses the indicator first in every callback path. HTTP 200
 * with body code 0 goes to onSuccess; a non-zero code goes to onFail and is toasted; other HTTP
 * statuses are only toasted; transport failures show the generic failure toast. Sending a gift
 * also stores the new balance before reporting success.
 */
package com.example.paychat.main.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.Gift;
import com.example.paychat.bean.PostGiftBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.interfaces.IGiftModel;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 礼物的Model
 */
public class GiftModel implements IGiftModel {
    /**
     * The loadingListener also supplies the Context for the toasts and for storing the balance, so
     * it must stay usable until the response arrives.
     */
    @Override
    public void sendGift(LoadingListener loadingListener, String toUserId, String gift_id, int send_type, String room_id, final CallbackListener<PostGiftBean> callbackListener) {
        loadingListener.showLoading();
        // send_type and room_id go out as sourceType and sourceId.
        BaseApplication.retrofit.create(Service.class).sendGift(toUserId, gift_id, send_type, room_id).enqueue(new Callback<PostGiftBean>() {
            @Override
            public void onResponse(Call<PostGiftBean> call, Response<PostGiftBean> response) {
                loadingListener.dismissLoading();
                // Only HTTP 200 is examined further; for other statuses neither callback method
                // runs, so a caller waiting on onSuccess or onFail hears nothing.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {//请求成功
                        // The new balance is kept for the gift panel (SendGiftView.updateBalance) and
                        // the whole bean is passed on.
                        PostGiftBean.DataBean.BalBean bal = response.body().getData().getBal();
                        // Stored before onSuccess runs, so a callback reading the saved balance
                        // already sees the new value; the value combines the recharge and gains
                        // balances.
                        Utils.updateUserBalance(loadingListener.returnContext(), bal.getRecharge_bal() + bal.getGains_bal());
                        // A null callbackListener is allowed: the balance is still stored and
                        // nothing else is notified.
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body());
                        }
                    } else {//失败
                        if (callbackListener != null) {
                            callbackListener.onFail(response.body());
                        }
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {//异常
                    // For non-2xx statuses Retrofit leaves body() null, so the toast falls back to
                    // the HTTP reason phrase from response.message().
                    Toast.makeText(loadingListener.returnContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PostGiftBean> call, Throwable t) {
                loadingListener.dismissLoading();
                // Network and conversion errors end here, and neither callback method is called.
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    /**
     * Same flow as sendGift without the balance update; on success the callback gets only the gift
     * list from data, not the wrapper.
     */
    @Override
    public void getGiftList(LoadingListener loadingListener, final CallbackListener<List<Gift>> callbackListener) {
        loadingListener.showLoading();
        BaseApplication.retrofit.create(Service.class).getGiftAll().enqueue(new Callback<BaseModel<List<Gift>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<Gift>>> call, Response<BaseModel<List<Gift>>> response) {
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
            public void onFailure(Call<BaseModel<List<Gift>>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
