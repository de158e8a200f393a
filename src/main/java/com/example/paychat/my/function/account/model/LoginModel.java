/*
 * Sends the three sign-in requests and unwraps each LoginForCodeBean reply into a User for the
 * caller. Every method follows the same sequence: show loading, queue the Retrofit call, dismiss
 * loading in whichever callback runs, then route the reply. An absent body or a network failure
 * gives the generic failure toast, and a nonzero code toasts the server message. Code 0 hands
 * getData() to the callback. The account and phone routes also send device details from
 * SystemTool; the WeChat route does not.
 */
package com.example.paychat.my.function.account.model;

import android.widget.Toast;

import com.example.paychat.bean.LoginForCodeBean;
import com.example.paychat.bean.User;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.function.account.interfaces.ILoginModel;
import com.example.paychat.util.Service;
import com.example.paychat.util.SystemTool;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginModel implements ILoginModel {

    @Override
    public void loginByAccount(LoadingListener loadingListener, String account, String password, String clientId, String pushToken, CallbackListener<User> callbackListener) {
        loadingListener.showLoading();
        // Arguments are positional: account, password, system version, a fixed "1", client ID,
        // system name, two empty strings and the push token. Each run of one or more spaces in the
        // system name is removed, so "Pixel 7  Pro" is sent as "Pixel7Pro".
        BaseApplication.retrofit.create(Service.class).loginbypwd(account, password, SystemTool.getSystemVersion(), "1",
                clientId, SystemTool.getSystemName().replaceAll(" +", ""), "", "", pushToken).enqueue(new Callback<LoginForCodeBean>() {
            @Override
            public void onResponse(Call<LoginForCodeBean> call, Response<LoginForCodeBean> response) {
                loadingListener.dismissLoading();
                // Retrofit's body() is null for non-2xx HTTP replies, so this branch covers server
                // errors without a parsed body as well as empty successful ones.
                if (response.body() == null) {
                    Utils.requestFailToast(loadingListener.returnContext());
                } else if (response.body().getCode()!=0){
                    Toast.makeText(loadingListener.returnContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    if (callbackListener!=null){
                        callbackListener.onSuccess(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginForCodeBean> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    @Override
    public void loginByPhone(LoadingListener loadingListener, String phone, String code, String inviteCode, String clientId, String pushToken, CallbackListener<User> callbackListener) {
        loadingListener.showLoading();
        // The phone route sends the invite code third, and only one empty string instead of two
        // before the push token; the order must match the Service declaration.
        BaseApplication.retrofit.create(Service.class).loginbycode(phone, code, inviteCode,SystemTool.getSystemVersion(), "1",clientId,
                SystemTool.getSystemName().replaceAll(" +", ""), "", pushToken).enqueue(new Callback<LoginForCodeBean>() {
            @Override
            public void onResponse(Call<LoginForCodeBean> call, Response<LoginForCodeBean> response) {
                loadingListener.dismissLoading();
                if (response.body() == null) {
                    Utils.requestFailToast(loadingListener.returnContext());
                } else if (response.body().getCode()!=0){
                    Toast.makeText(loadingListener.returnContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    // getData() is passed as is, so a code-0 reply with no data gives the callback
                    // null.
                    if (callbackListener!=null){
                        callbackListener.onSuccess(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginForCodeBean> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }

    @Override
    public void loginByWeChat(LoadingListener loadingListener, String openId, String nickName, String avatar, String sex, String unionId, String clientId, String pushToken, CallbackListener<User> callbackListener) {
        loadingListener.showLoading();
        // The WeChat route sends the openId, an empty string, the nickname, a fixed "1", then
        // avatar, sex, unionId, client ID and push token; unlike the other two routes, it sends no
        // system version or system name.
        BaseApplication.retrofit.create(Service.class).otherLoginImp(openId,"",nickName,"1"
        ,avatar,sex,unionId,clientId,pushToken)
                .enqueue(new Callback<LoginForCodeBean>() {
            @Override
            public void onResponse(Call<LoginForCodeBean> call, Response<LoginForCodeBean> response) {
                loadingListener.dismissLoading();
                if (response.body() == null) {
                    Utils.requestFailToast(loadingListener.returnContext());
                } else if (response.body().getCode()!=0){
                    Toast.makeText(loadingListener.returnContext(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                }else {
                    if (callbackListener!=null){
                        callbackListener.onSuccess(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginForCodeBean> call, Throwable t) {
                loadingListener.dismissLoading();
                Utils.requestFailToast(loadingListener.returnContext());
            }
        });
    }
}
