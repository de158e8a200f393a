/*
 * Runs each dynamics request through Retrofit and turns a good reply into one success callback.
 * Every method shows the loading indicator, builds a Service from the shared
 * BaseApplication.retrofit and enqueues the call. Both the response and the failure handler
 * dismiss the indicator first. A reply must then pass two gates: an HTTP status other than 200
 * toasts the status message, and a body code other than 0 toasts the server's message. Only a
 * reply passing both reaches callbackListener.onSuccess. Transport failures are toasted through
 * Utils.requestFailToast, so callers hear nothing on any error.
 */
package com.example.paychat.dynamic.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.dynamic.interfaces.IDynamicModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has no fields. Every method builds its own Service and Call, so requests share nothing but
 * BaseApplication.retrofit and the listener passed in.
 */
public class DynamicModel implements IDynamicModel {
    @Override
    public void getDynamicAreaList(LoadingListener loadingListener, String user_id, int page, int pageSize, String actionArea, final CallbackListener<List<Dynamic>> callbackListener) {
        // Each of the two handlers below dismisses the indicator, so every completed request ends
        // with exactly one dismissal.
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        // The user id comes from the listener's context; the user_id parameter is not read.
        Call<BaseModel<List<Dynamic>>> call = service.getDynamic_tuijian(Utils.getUserId(loadingListener.returnContext()), page, pageSize, actionArea);
        // enqueue returns at once. On Android, Retrofit delivers these callbacks on the main
        // thread, which the Toast calls depend on.
        call.enqueue(new Callback<BaseModel<List<Dynamic>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<Dynamic>>> call, Response<BaseModel<List<Dynamic>>> response) {
                loadingListener.dismissLoading();
                if (response.code() != 200) {
                    // error responses carry no parsed body
                    Toast.makeText(loadingListener.returnContext(), response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A status of 200 can still carry a server-side error in the body code. For
                // example, code 0 continues to the listener, while code 1 stops here and shows
                // getMessage.
                if (response.body().getCode() != 0) {
                    Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // With a null listener the request still runs and toasts errors, but the data is
                // dropped.
                if (null != callbackListener) {
                    // Only the data field is handed on, so the BaseModel wrapper and its code
                    // never reach the caller.
                    callbackListener.onSuccess(response.body().getData());
                }

            }

            @Override
            public void onFailure(Call<BaseModel<List<Dynamic>>> call, Throwable t) {
                // No HTTP response exists here, for example on a network or conversion error. A
                // generic toast replaces the status message, and callbackListener is not called.
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    @Override
    public void getDynamicLocalList(LoadingListener loadingListener, String user_id, int page, int pageSize, String province, String city, final CallbackListener<List<Dynamic>> callbackListener) {
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        // Same flow as the area list, with province and city sent as given. The user_id parameter
        // is again unused in favour of Utils.getUserId.
        Call<BaseModel<List<Dynamic>>> call = service.localList(Utils.getUserId(loadingListener.returnContext()), page, pageSize, province, city);
        call.enqueue(new Callback<BaseModel<List<Dynamic>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<Dynamic>>> call, Response<BaseModel<List<Dynamic>>> response) {
                loadingListener.dismissLoading();
                if (response.code() != 200) {
                    Toast.makeText(loadingListener.returnContext(), response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getCode() != 0) {
                    Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (null != callbackListener) {
                    callbackListener.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<Dynamic>>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    @Override
    public void getPostPrice(LoadingListener loadingListener, String user_id, final CallbackListener<GetPostPriceBean> callbackListener) {
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        // The response type is the bean itself rather than a BaseModel wrapper. getCode is
        // therefore read on the bean, and the whole bean is handed on.
        Call<GetPostPriceBean> call = service.getPostPrice(user_id);
        call.enqueue(new Callback<GetPostPriceBean>() {
            @Override
            public void onResponse(Call<GetPostPriceBean> call, Response<GetPostPriceBean> response) {
                loadingListener.dismissLoading();
                if (response.code() != 200) {
                    Toast.makeText(loadingListener.returnContext(), response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getCode() != 0) {
                    Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (null != callbackListener) {
                    callbackListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<GetPostPriceBean> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    @Override
    public void isAllowVideo(LoadingListener loadingListener, String user_id, String my_user_id, final CallbackListener<IsAllowVideoBean> callbackListener) {
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        // Asks the server whether my_user_id may video-call user_id. The answer is returned as-is
        // in the bean.
        Call<IsAllowVideoBean> call = service.isAllowVideo(user_id, my_user_id);
        // Same two gates as the other requests: only a status of 200 with body code 0 reaches the
        // listener.
        call.enqueue(new Callback<IsAllowVideoBean>() {
            @Override
            public void onResponse(Call<IsAllowVideoBean> call, Response<IsAllowVideoBean> response) {
                loadingListener.dismissLoading();
                if (response.code() != 200) {
                    Toast.makeText(loadingListener.returnContext(), response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A nonzero code is toasted and never forwarded, so onSuccess only ever receives
                // beans whose code is 0.
                if (response.body().getCode() != 0) {
                    Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (null != callbackListener) {
                    callbackListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<IsAllowVideoBean> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    @Override
    public void postDynamicLike(LoadingListener loadingListener, String user_id, String dynamic_id, final CallbackListener<BaseBean> callbackListener) {
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        // Argument order is user_id, then dynamic_id, matching the Service declaration.
        Call<BaseBean> call = service.post_dynamic_like(user_id, dynamic_id);
        call.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                loadingListener.dismissLoading();
                if (response.code() != 200) {
                    Toast.makeText(loadingListener.returnContext(), response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getCode() != 0) {
                    Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (null != callbackListener) {
                    // The whole BaseBean is passed on, although the presenter only uses the fact
                    // that this call happened.
                    callbackListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    @Override
    public void findMyAction(LoadingListener loadingListener, String user_id, int page, int pageSize, final CallbackListener<List<Dynamic>> callbackListener) {
        loadingListener.showLoading();
        Service service = BaseApplication.retrofit.create(Service.class);
        // The caller's user_id is sent as the query value, not the stored id used by the area and
        // local lists.
        Call<BaseModel<List<Dynamic>>> call = service.findMyAction(user_id, page, pageSize);
        call.enqueue(new Callback<BaseModel<List<Dynamic>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<Dynamic>>> call, Response<BaseModel<List<Dynamic>>> response) {
                loadingListener.dismissLoading();
                if (response.code() != 200) {
                    // Appending "" turns a null message into the text "null" instead of passing
                    // null to Toast.makeText.
                    Toast.makeText(loadingListener.returnContext(), response.message()+"", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().getCode() != 0) {
                    // Same null guard as above, for a body whose code is nonzero but whose message
                    // is missing.
                    Toast.makeText(loadingListener.returnContext(), response.body().getMessage()+"", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (null != callbackListener) {
                    callbackListener.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<Dynamic>>> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
