/*
 * Runs the user search request on the shared Retrofit instance and routes its answer to the
 * caller. A transport failure or a non-200 reply gets a generic failure toast, and a body whose
 * code is not 0 shows the server's message as a toast. Only a body code of 0 hands the data list
 * to the callback. The call is queued with enqueue, so the result arrives later through Retrofit's
 * Callback and never as a return value.
 */
package com.example.paychat.main.model;

import android.widget.Toast;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.SearchUser;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.interfaces.IUserSearchModel;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户搜索的Model
 */

public class UserSearchModel implements IUserSearchModel {
    @Override
    public void searchMaleUser(final LoadingListener loadingListener, String city,
                               int page, int limit,
                               final CallbackListener<List<SearchUser>> listener) {
        // Always asks the filter list with sex 1; city, page and limit pass
        // through unchanged.
        Call<BaseModel<List<SearchUser>>> call = BaseApplication.retrofit
                .create(Service.class)
                .fetchFilterList(1, city, page, limit);

        call.enqueue(new Callback<BaseModel<List<SearchUser>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<SearchUser>>> call, Response<BaseModel<List<SearchUser>>> response) {
                // A non-200 response has no body, so it shows the same toast as a failed request.
                if (response.code() != 200) {
                    Utils.requestFailToast(loadingListener.returnContext());
                    return;
                }
                // Reached only for HTTP 200, where the envelope's own code decides success; for
                // example, a body with code 1 toasts its message text and never calls the
                // listener.
                if (response.body().getCode() != 0) {
                    Toast.makeText(loadingListener.returnContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener may be null, and then a successful search has no effect beyond the
                // request itself.
                if (listener != null) {
                    listener.onSuccess(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<SearchUser>>> call, Throwable t) {
                // Network errors, timeouts and a body that cannot be converted all land here and
                // get the same toast as a non-200 reply, and the listener is not told.
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
