/*
 * Drives sign-in for the login screen and the follow-on Tencent IM login. Each login method
 * forwards to LoginModel. On success it first stores the returned User through SpUtil and
 * Utils.saveUserData, then tells the view. loginTIM reads the stored customerId and usersign to
 * log in to IM, and on success opens MainActivity and finishes the calling activity. It therefore
 * depends on one of the login routes having saved a user first.
 */
package com.example.paychat.my.function.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.paychat.bean.User;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.MainActivity;
import com.example.paychat.my.function.account.interfaces.ILoginModel;
import com.example.paychat.my.function.account.interfaces.ILoginPresenter;
import com.example.paychat.my.function.account.interfaces.ILoginView;
import com.example.paychat.my.function.account.model.LoginModel;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

public class LoginPresenter implements ILoginPresenter {

    /**
     * Used only for the preference writes in saveUserData; loginTIM uses the activity it is given
     * instead.
     */
    private Context context;
    private ILoginView loginView;
    private ILoginModel loginModel;

    public LoginPresenter(Context context,ILoginView loginView) {
        this.context = context;
        this.loginView = loginView;
        this.loginModel = new LoginModel();
    }

    /**
     * Each value is turned into a string by appending "", so a null field is stored as the text
     * "null" rather than skipped. Photo is the one value passed without this conversion. All
     * writes finish before the view is notified.
     */
    public void saveUserData(User user){
        SpUtil.setParam(context, "token", user.getToken() + "");
        SpUtil.setParam(context, "nickName", user.getNickName() + "");
        SpUtil.setParam(context, "sex", user.getSex() + "");
        SpUtil.setParam(context, "mobile", user.getMobile() + "");
        SpUtil.setParam(context, "photo", user.getPhoto());
        SpUtil.setParam(context, "customerId", "" + user.getCustomerId());
        SpUtil.setParam(context, "usersign", user.getUsersign() + "");
        Utils.saveUserData(context,user);
    }

    @Override
    public void loginByAccount(LoadingListener loadingListener, String account, String password, String clientId, String pushToken) {
        loginModel.loginByAccount(loadingListener, account, password, clientId, pushToken, new CallbackListener<User>() {
            @Override
            public void onSuccess(User user) {
                // Saving must come before onLogin so that anything the view starts next, such as
                // loginTIM, finds the new customerId and usersign.
                saveUserData(user);
                loginView.onLogin(user);
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }

    @Override
    public void loginByPhone(LoadingListener loadingListener, String phone, String code, String inviteCode, String clientId, String pushToken) {
        loginModel.loginByPhone(loadingListener, phone,code,inviteCode, clientId, pushToken, new CallbackListener<User>() {
            @Override
            public void onSuccess(User user) {
                saveUserData(user);
                loginView.onLogin(user);
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }

    @Override
    public void loginByWeChat(LoadingListener loadingListener, String openId, String nickName, String avatar, String sex, String unionId, String clientId, String pushToken) {
        loginModel.loginByWeChat(loadingListener, openId, nickName, avatar, sex, unionId, clientId,pushToken, new CallbackListener<User>() {
            @Override
            public void onSuccess(User user) {
                saveUserData(user);
                loginView.onLogin(user);
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }

    /**
     * 初始化腾讯云IM SDK
     * 和登录IM相关
     */
    public void loginTIM(final Activity activity) {
        // The SDK is initialised on every call, with log level 3 and the app ID from
        // ProjectConfig; the listener only logs connection changes.
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);
        V2TIMManager.getInstance().initSDK(activity, ProjectConfig.getSDKAPPID(), config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                Log.i("gmkj", "onConnecting: 正在连接到腾讯云服务器");
            }

            @Override
            public void onConnectSuccess() {
                Log.i("gmkj", "onConnectSuccess: 已经成功连接到腾讯云服务器");
            }

            @Override
            public void onConnectFailed(int code, String error) {
                Log.i("gmkj", "onConnectFailed: 连接腾讯云服务器失败");
            }

        });
        // login is called straight after initSDK rather than from onConnectSuccess. The user ID
        // and signature come from preferences with empty-string defaults, so calling this before a
        // login has saved them sends empty credentials.
        V2TIMManager.getInstance().login(SpUtil.getParam(activity, "customerId", "").toString(), SpUtil.getParam(activity, "usersign", "").toString(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_out, 0);
                // finish() removes the calling activity, so Back from MainActivity does not return
                // to it.
                activity.finish();

            }

            @Override
            public void onError(int code, String desc) {
                // On IM login failure only a log line is written; the user stays on the current
                // screen with no message.
                Log.i("gmkj", "登录失败");
            }
        });

    }
}
