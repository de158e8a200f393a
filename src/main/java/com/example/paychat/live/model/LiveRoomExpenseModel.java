/*
 * Fetches one room's RoomExpense through the Retrofit Service, with a loading indicator covering
 * the call. A 200 reply with body code 0 goes to onSuccess. A 200 with any other code calls onFail
 * with the whole body and then toasts its message. Other statuses and transport failures only
 * toast, so the listener hears nothing in those cases.
 */
package com.example.paychat.live.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.RoomExpense;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.interfaces.ILiveRoomExpenseModel;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveRoomExpenseModel implements ILiveRoomExpenseModel {
    @Override
    public void roomExpense(LoadingListener loadingListener, String liveRoomId, CallbackListener<BaseModel<RoomExpense>> callbackListener) {
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        service.roomExpense(liveRoomId).enqueue(new Callback<BaseModel<RoomExpense>>() {
            @Override
            public void onResponse(Call<BaseModel<RoomExpense>> call, Response<BaseModel<RoomExpense>> response) {
                // Dismissed before any branching, so no outcome leaves the indicator showing.
                loadingListener.dismissLoading();
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {//请求成功
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body());
                        }
                    } else {//失败
                        if (callbackListener != null) {
                            // The listener is notified before the toast here, the reverse of
                            // LiveRoomCreateModel.createRoom.
                            callbackListener.onFail(response.body());
                        }
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {//异常
                    // For example, a 500 with no parsed body toasts the response's status message,
                    // and no listener method runs.
                    Toast.makeText(loadingListener.returnContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<RoomExpense>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
