/*
 * Sends the room-creation and interrupted-room requests through a Retrofit Service built from
 * BaseApplication.retrofit. A loading indicator is shown before each asynchronous call and
 * dismissed first in whichever callback runs. A reply is routed first by HTTP status and then by
 * the body code. Status 200 with code 0 goes to onSuccess and 200 with another code goes to
 * onFail, while any other status or a transport failure only shows a toast. The two methods differ
 * in what onFail receives and in whether a failure code also raises a toast.
 */
package com.example.paychat.live.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.bean.FetchAccidentInterruptLiveRoom;
import com.example.paychat.live.bean.LiveRoomCreate;
import com.example.paychat.live.interfaces.ILiveRoomCreateModel;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveRoomCreateModel implements ILiveRoomCreateModel {
    @Override
    public void createRoom(LoadingListener loadingListener, String title, String cover, int isFree, double longitude, double latitude, CallbackListener<BaseModel<LiveRoomCreate>> callbackListener) {
        // Shown before enqueue so the indicator covers the whole request; every path through both
        // callbacks below dismisses it.
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        service.roomCreate(title, cover, isFree, longitude, latitude).enqueue(new Callback<BaseModel<LiveRoomCreate>>() {
            @Override
            public void onResponse(Call<BaseModel<LiveRoomCreate>> call, Response<BaseModel<LiveRoomCreate>> response) {
                loadingListener.dismissLoading();
                // Only status 200 counts as a reply to handle; a 201 or 204 would take the else
                // branch.
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {//请求成功
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body());
                        }
                    } else {//失败
                        // Here the toast comes before onFail, so it shows even when no listener
                        // was passed. For example, body code 5 shows that body's message and then
                        // hands the whole body to onFail.
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (callbackListener != null) {
                            callbackListener.onFail(response.body());
                        }
                    }
                } else {//异常
                    // For a non-200 status the listener is never called. The toast uses the body's
                    // message when a body was parsed, and otherwise the response's status message.
                    Toast.makeText(loadingListener.returnContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BaseModel<LiveRoomCreate>> call, Throwable t) {
                loadingListener.dismissLoading();
                // Network or conversion errors end here; only a generic toast appears and the
                // listener receives nothing.
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    @Override
    public void fetchAccidentInterruptRoom(LoadingListener loadingListener, CallbackListener<BaseModel<FetchAccidentInterruptLiveRoom>> callbackListener) {
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        service.fetchAccidentInterruptRoom("").enqueue(new Callback<BaseModel<FetchAccidentInterruptLiveRoom>>() {
            @Override
            public void onResponse(Call<BaseModel<FetchAccidentInterruptLiveRoom>> call, Response<BaseModel<FetchAccidentInterruptLiveRoom>> response) {
                loadingListener.dismissLoading();
                if (response.code() == 200) {
                    if (response.body().getCode() == 0) {//请求成功
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body());
                        }
                    } else {//失败
                        if (callbackListener != null) {
                            // Unlike createRoom, this failure path shows no toast and passes only
                            // the message text to onFail, leaving it to the caller to present.
                            callbackListener.onFail(response.body().getMessage());
                        }
                    }
                } else {//异常
                    Toast.makeText(loadingListener.returnContext(), response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseModel<FetchAccidentInterruptLiveRoom>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
