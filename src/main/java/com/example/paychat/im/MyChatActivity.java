/*
 * Shows a chat screen. It builds the chat info either from an offline push payload parsed from the
 * launch intent or from a serialized "chatInfo" extra. Only while the IM SDK reports a logged-in
 * status does it place a ChatFragment, given those extras, into the layout's empty_view container.
 * onCreate then checks the temporary key cached through SpUtil. If the cached session token is
 * empty or its expiry has passed, it requests a new key over Retrofit and writes the returned
 * fields back. The key request is asynchronous, so it finishes after onCreate returns.
 */
package com.example.paychat.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.paychat.R;
import com.example.paychat.bean.GetTempKeyBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.DemoLog;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyChatActivity extends BaseActivity {

    private static final String TAG = MyChatActivity.class.getSimpleName();
    private ChatFragment mChatFragment;
    private ChatInfo mChatInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // ADJUST_PAN pans the window to keep the focused input visible instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        chat(getIntent());
        //获取临时密钥
        getTempKey();

    }



    private void chat(Intent startIntent) {
        Bundle extras = startIntent.getExtras();
        DemoLog.i(TAG, "bundle: " + extras + " intent: " + startIntent);
        // With no extras there is nothing to build a ChatInfo from, so the activity stays open
        // without a fragment.
        if (extras == null) {
            Log.i(TAG, "chat: --此处可能要执行退出登录");
            return;
        }
//当离线推送到达时，由推送信息构造出 chatInfo
        OfflineMessageBean bean = OfflineMessageDispatcher.parseOfflineMessage(startIntent);
        if (bean != null) {
            mChatInfo = new ChatInfo();
            mChatInfo.setType(bean.chatType);
            mChatInfo.setId(bean.sender);
            // Putting the push-built ChatInfo back under "chatInfo" lets the fragment read it from
            // its arguments exactly as in the non-push path.
            extras.putSerializable("chatInfo", mChatInfo);
        } else {
            mChatInfo = (ChatInfo) extras.getSerializable("chatInfo");
            if (mChatInfo == null) {
                Log.i(TAG, "chat: --此处可能要执行退出登录");
                return;
            }
        }
        // Without a logged-in status no fragment is created and the case is only logged.
        if (V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED) {
            mChatFragment = new ChatFragment();
            mChatFragment.setArguments(extras);
            try {
                // commitAllowingStateLoss lets the transaction run even after state has been
                // saved; any exception is logged and swallowed, leaving the screen without a
                // fragment.
                getFragmentManager().beginTransaction().replace(R.id.empty_view, mChatFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                Log.i(TAG, "getSupportFragmentManager : ");
            }
        } else {
            Log.i(TAG, "chat: --此处可能要执行退出登录");
        }
    }


    // 获取临时密钥
    private void getTempKey() {

        // 获取当前时间戳
        long unsigned = System.currentTimeMillis();
        Log.i(TAG, "当前系统时间: ---" + unsigned);

        // Zero means no stored expiry, so the validity check below fails and a new key is
        // requested.
        long expiredTime_long = 0;

        //获取密钥的到期时间
        String expiredTime_string = ("" + SpUtil.getParam(mContext, "expiredTime", "").toString());
        if (!TextUtils.isEmpty(expiredTime_string)) {
            expiredTime_long = Long.valueOf(expiredTime_string);
        }
        Log.i(TAG, "expiredTime_long: ---" + expiredTime_long);


        //判断本地密钥是否为空，不为空判断是否在到期时间内
        if (!SpUtil.getParam(mContext, "sessionToken", "").toString().equals("") && SpUtil.getParam(mContext, "sessionToken", "") != null && unsigned <= expiredTime_long * 1000) {
            Log.i(TAG, "COS临时秘钥有效");
            return;
        }
        //获取临时密钥
        Service service = BaseApplication.retrofit.create(Service.class);
        // enqueue runs the callbacks later, so nothing here waits for the key to be stored.
        Call<GetTempKeyBean> call = service.getTempKey(86400);
        call.enqueue(new Callback<GetTempKeyBean>() {
            @Override
            public void onResponse(Call<GetTempKeyBean> call, Response<GetTempKeyBean> response) {
                Log.i(TAG, "onResponse----获取临时秘钥");
                try {
                    // Success needs both HTTP 200 and body code 0; any other outcome toasts the
                    // body's message.
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        //解析数据到本地
                        Gson gson = new Gson();
                        // The Gson round trip produces a copy used only to log its message; the
                        // stored values come from response.body().
                        String json = gson.toJson(response.body());
                        Log.i(TAG, "COS临时秘钥json数据: ----" + json.length());
                        GetTempKeyBean recovery = gson.fromJson(json, GetTempKeyBean.class);


                        Log.i(TAG, "message() " + recovery.getMessage());
                        // Expiry and start time are saved as decimal text, which is the form
                        // getTempKey parses back with Long.valueOf.
                        SpUtil.setParam(mContext, "expiredTime", "" + response.body().getData().getExpiredTime());
                        SpUtil.setParam(mContext, "sessionToken", response.body().getData().getSessionToken());
                        SpUtil.setParam(mContext, "startTime", "" + response.body().getData().getStartTime());
                        SpUtil.setParam(mContext, "tmpSecretId", response.body().getData().getTmpSecretId());
                        SpUtil.setParam(mContext, "tmpSecretKey", response.body().getData().getTmpSecretKey());

                    } else {
                        Toast.makeText(mContext, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a missing body or data,
                    // shows a generic toast, and no key fields are written.
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(mContext, "服务器数据异常", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<GetTempKeyBean> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                // Failure only toasts and leaves the cache untouched, so the next onCreate checks
                // it and requests again.
                Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();

            }
        });

    }


}
