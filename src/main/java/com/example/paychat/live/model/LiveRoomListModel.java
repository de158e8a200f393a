/*
 * Serves the room list with two Retrofit requests: a filtered, paged room list and entry into one
 * room by ID. Both follow the same flow: show loading, enqueue, dismiss loading in whichever
 * callback runs, then dispatch on HTTP status and body code. Status 200 with code 0 reaches
 * onSuccess. A non-zero code reaches onFail with the full body, followed by a toast. Non-200
 * statuses and transport errors produce only a toast.
 */
package com.example.paychat.live.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.bean.LiveRoom;
import com.example.paychat.live.bean.LiveRoomEnter;
import com.example.paychat.live.interfaces.ILiveRoomListModel;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveRoomListModel implements ILiveRoomListModel {
    @Override
    public void fetchRoomList(LoadingListener loadingListener, Integer isFree, String city, String ageRange, int page, int pageSize, CallbackListener<BaseModel<List<LiveRoom>>> callbackListener) {
        // Shown before the request is queued; each of the two callbacks dismisses it as its first
        // step.
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        // A null isFree is passed to Service as is.
        service.fetchRoomList(isFree, city, ageRange, page, pageSize).enqueue(new Callback<BaseModel<List<LiveRoom>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<LiveRoom>>> call, Response<BaseModel<List<LiveRoom>>> response) {
                loadingListener.dismissLoading();
                // Status alone decides the branch: only 200 continues to the body-code check.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {//请求成功
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body());
                        }
                    } else {//失败
                        if (callbackListener != null) {
                            // The whole body goes to onFail, so the listener can read its code and
                            // message; the toast after it shows the same message.
                            callbackListener.onFail(response.body());
                        }
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {//异常
                    // No listener call on this path; the toast falls back to the response's status
                    // message when no body was parsed.
                    Toast.makeText(loadingListener.returnContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<LiveRoom>>> call, Throwable t) {
                loadingListener.dismissLoading();
                // Transport or conversion failures give only the shared failure toast.
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    @Override
    public void roomEnter(LoadingListener loadingListener, String liveRoomId, CallbackListener<BaseModel<LiveRoomEnter>> callbackListener) {
        // The same loading and dispatch flow as fetchRoomList, here for entering one room by ID.
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        service.roomEnter(liveRoomId).enqueue(new Callback<BaseModel<LiveRoomEnter>>() {
            @Override
            public void onResponse(Call<BaseModel<LiveRoomEnter>> call, Response<BaseModel<LiveRoomEnter>> response) {
                loadingListener.dismissLoading();
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {//请求成功
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body());
                        }
                    } else {//失败
                        // As in fetchRoomList, a non-zero code notifies the listener first and
                        // then toasts the body's message.
                        if (callbackListener != null) {
                            callbackListener.onFail(response.body());
                        }
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {//异常
                    // A non-200 entry reply never reaches the listener, so the caller gets no
                    // result in that case.
                    Toast.makeText(loadingListener.returnContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<LiveRoomEnter>> call, Throwable t) {
                // The indicator is dismissed before the generic failure toast, and no listener
                // method runs.
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
