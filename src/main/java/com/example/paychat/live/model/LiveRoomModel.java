/*
 * Wraps four server calls on a live room, keyed by room id: detail, close, leave and end. Every
 * method shows the caller's loading indicator, queues an asynchronous Retrofit call built from the
 * shared BaseApplication.retrofit instance, and hides the indicator when the call completes. Each
 * reply is sorted the same way. A transport failure or a non-200 HTTP status produces only a
 * toast. A 200 reply is split on the body's own code: zero goes to onSuccess, and any other code
 * goes to onFail plus a toast of the server message. The LoadingListener also supplies the Context
 * for every toast.
 */
package com.example.paychat.live.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.bean.LiveEnd;
import com.example.paychat.live.bean.LiveRoomClose;
import com.example.paychat.live.bean.LiveRoomDetail;
import com.example.paychat.live.interfaces.ILiveRoomModel;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no fields, and all per-request state lives in the listeners passed in, so one instance can
 * serve several requests at once.
 */
public class LiveRoomModel implements ILiveRoomModel {
    @Override
    public void roomDetailed(LoadingListener loadingListener, String roomId, final CallbackListener<BaseModel<LiveRoomDetail>> callbackListener) {
        // The indicator goes up before the call is queued. Both callbacks below dismiss it as
        // their first step, so it is closed on every outcome, whether a reply or a failure.
        loadingListener.showLoading();
        // Each call builds a new Service proxy from the shared Retrofit instance. enqueue returns
        // at once, and on Android Retrofit delivers onResponse and onFailure on the main thread,
        // where the Toast calls must run.
        BaseApplication.retrofit.create(Service.class).roomDetailed(roomId).enqueue(new Callback<BaseModel<LiveRoomDetail>>() {
            @Override
            public void onResponse(Call<BaseModel<LiveRoomDetail>> call, Response<BaseModel<LiveRoomDetail>> response) {
                loadingListener.dismissLoading();
                // Only exactly 200 passes this test. Another 2xx such as 201 still lands here with
                // a parsed body, and only its message is shown. callbackListener is not called on
                // this path, so the caller learns of the outcome only through the toast.
                if (response.code() != 200) {
                    // Retrofit leaves the body empty for unsuccessful responses
                    if (response.body() != null) {
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.requestFailToast(loadingListener.returnContext());
                    }
                } else {
                    // The envelope's own code decides the outcome, and 0 means success. For
                    // example, a 200 reply whose body code is 1 goes to onFail and then toasts the
                    // server message.
                    if (response.body().getCode() != 0) {
                        // A null callbackListener is allowed: the request still runs and errors
                        // still toast, and only the notification is skipped.
                        if (callbackListener != null) {
                            callbackListener.onFail(response.body());
                        }
                        // Shown after onFail returns, whatever the listener itself did with the
                        // result.
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (callbackListener != null) {
                            // The whole envelope is passed, not just its data, and no toast is
                            // shown on success.
                            callbackListener.onSuccess(response.body());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<LiveRoomDetail>> call, Throwable t) {
                loadingListener.dismissLoading();
                // Reached on network errors or when the reply cannot be read. t is not inspected,
                // so every such failure gets the same generic toast, and callbackListener is not
                // called.
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    /**
     * Same flow as roomDetailed, against the roomClose endpoint, with a LiveRoomClose payload
     * inside the envelope.
     */
    @Override
    public void roomClose(LoadingListener loadingListener, String roomId, final CallbackListener<BaseModel<LiveRoomClose>> callbackListener) {
        loadingListener.showLoading();
        BaseApplication.retrofit.create(Service.class).roomClose(roomId).enqueue(new Callback<BaseModel<LiveRoomClose>>() {
            @Override
            public void onResponse(Call<BaseModel<LiveRoomClose>> call, Response<BaseModel<LiveRoomClose>> response) {
                loadingListener.dismissLoading();
                if (response.code() != 200) {
                    // Retrofit leaves the body empty for unsuccessful responses
                    if (response.body() != null) {
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.requestFailToast(loadingListener.returnContext());
                    }
                } else {
                    // As above, body code 0 goes to onSuccess, and any other code goes to onFail
                    // followed by a toast.
                    if (response.body().getCode() != 0) {
                        if (callbackListener != null) {
                            callbackListener.onFail(response.body());
                        }
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<LiveRoomClose>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    /**
     * Same flow, but the reply type is the bare BaseBean, so onSuccess receives just the envelope
     * whose getCode and getMessage drive the branches.
     */
    @Override
    public void roomLeave(LoadingListener loadingListener, String roomId, final CallbackListener<BaseBean> callbackListener) {
        loadingListener.showLoading();
        BaseApplication.retrofit.create(Service.class).roomLeave(roomId).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                loadingListener.dismissLoading();
                if (response.code() != 200) {
                    // Retrofit leaves the body empty for unsuccessful responses
                    if (response.body() != null) {
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.requestFailToast(loadingListener.returnContext());
                    }
                } else {
                    if (response.body().getCode() != 0) {
                        if (callbackListener != null) {
                            callbackListener.onFail(response.body());
                        }
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    /**
     * Same flow for the liveEnd endpoint, with the LiveEnd payload arriving inside the BaseModel
     * envelope.
     */
    @Override
    public void liveEnd(LoadingListener loadingListener, String roomId, final CallbackListener<BaseModel<LiveEnd>> callbackListener) {
        loadingListener.showLoading();
        BaseApplication.retrofit.create(Service.class).liveEnd(roomId).enqueue(new Callback<BaseModel<LiveEnd>>() {
            @Override
            public void onResponse(Call<BaseModel<LiveEnd>> call, Response<BaseModel<LiveEnd>> response) {
                loadingListener.dismissLoading();
                if (response.code() != 200) {
                    // Retrofit leaves the body empty for unsuccessful responses
                    if (response.body() != null) {
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Utils.requestFailToast(loadingListener.returnContext());
                    }
                } else {
                    if (response.body().getCode() != 0) {
                        if (callbackListener != null) {
                            callbackListener.onFail(response.body());
                        }
                        Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        if (callbackListener != null) {
                            callbackListener.onSuccess(response.body());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<LiveEnd>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
