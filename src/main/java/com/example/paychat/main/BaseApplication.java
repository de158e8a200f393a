package com.example.paychat.main;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.example.paychat.trtc.TRTCVideoCallActivity;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.SpUtil;
import com.tencent.imsdk.v2.V2TIMManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * retrofit stays null until onCreate has run.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    public static Retrofit retrofit;

    public static Context instance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The saved login token goes with every request as header "token"; many endpoints carry
        // no user id, so the server knows the caller from it.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The token is read for each request, so a token saved at login applies
                    // without rebuilding the client. An empty token sends no header.
                    String token = SpUtil.getParam(this, "token", "").toString();
                    Request.Builder builder = chain.request().newBuilder();
                    if (!token.isEmpty()) {
                        builder.header("token", token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        // Every Service call in the app goes through this client and its base URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(ProjectConfig.getBaseUrl())
                .client(client)
                // Answers reach the screens on the main thread, as Retrofit does on a device.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The invite listener is added once per process, before any IM login.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(TRTCVideoCallActivity.INVITE_LISTENER);
    }
}
