/*
 * Offers two ways to log in: a button that opens the code-based login screen, and WeChat
 * authorization. ShareSDK reports the WeChat result through three callbacks, which repost it as
 * messages. handleMessage then fills the nickName, sex, weixin, sign and photo fields and calls
 * isExistence. Unregistered users are sent to account setup; all others go to thirdLogin, which
 * stores the returned session through SpUtil. loginTIM reads that session back to log into Tencent
 * IM and then opens the main screen. An OpenInstall invite code, requested in onCreate, can
 * replace the default code that both paths use.
 */
package com.example.paychat.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.example.paychat.R;
import com.example.paychat.bean.InviteCode;
import com.example.paychat.bean.IsExistenceBean;
import com.example.paychat.bean.LoginForCodeBean;
import com.example.paychat.bean.WeChatLoginBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.example.paychat.util.MyUtils;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.SystemTool;
import com.example.paychat.util.Utils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity implements PlatformActionListener, Handler.Callback, View.OnClickListener {
    /**
     * Every authorization callback puts this value in msg.what. handleMessage ignores it and
     * chooses its action from arg1 instead: 1 for success, 2 for error, 3 for cancel.
     */
    private final static int MSG_ACTION_CALLBACK = 0;
    private String TAG = "LoginActivity";

    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_login_weixin)
    TextView btnLoginWeixin;
    @BindView(R.id.tv_privacy_policy)
    CheckBox tvPrivacyPolicy;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private String weixin;
    private String nickName;
    private String sex;
    private String sign;
    /**
     * Sent by thirdLogin. isExistence passes its own literal "1" to account setup rather than
     * reading this field.
     */
    private String phoneType = "1";
    /**
     * Fallback device ID, used until onCreate reads the IMEI and again whenever that read comes
     * back empty.
     */
    private String phoneImei = "android_0";
    private String photo;
    /**
     * Default invite code. getInstall replaces it asynchronously when the install data carries a
     * code, so a click made before that callback still sends the default.
     */
    private String inviteCodeStr = "AndroidOffice";//当前邀请码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Runs before the views are filled in. Its result arrives later through a callback and
        // only changes inviteCodeStr.
        getInstall();//获取邀请码初始化

        ivLoginLogo.setImageResource(ProjectConfig.isTaiWanProject() ? R.mipmap.logo_tw : R.mipmap.loginlogoround);
        llContainer.setBackground(getResources().getDrawable(ProjectConfig.isTaiWanProject() ? R.mipmap.login_bg_tw : R.mipmap.login_bg));
        phoneImei = SystemTool.getPhoneIMEI(getActivity());
        if (TextUtils.isEmpty(phoneImei)) {
            phoneImei = "android_0";
        }

        tvPrivacyPolicy.setText(Utils.getPrivacyPolicy(this));
        // Without LinkMovementMethod, the links inside the policy text would be drawn but would
        // not respond to taps.
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.btn_login, R.id.btn_login_weixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                Intent intent = new Intent(LoginActivity.this, LoginActivityForCode.class);
                intent.putExtra("inviteCode", inviteCodeStr);//邀请码
                startActivity(intent);
                break;
            case R.id.btn_login_weixin:
                // Only the WeChat path requires the policy box to be checked. The code-login
                // button above opens its screen without this check.
                if (!tvPrivacyPolicy.isChecked()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.privacy_policy_user_agreement_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                Platform plat = ShareSDK.getPlatform(Wechat.NAME);
                plat.removeAccount(true);
                plat.SSOSetting(false);  //设置false表示使用SSO授权方式
                plat.setPlatformActionListener(this); // 设置授权事件回调
                // 执行授权,获取用户信息
                plat.showUser(null);
                break;
        }
    }

    private void getInstall() {
        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstall(AppData appData) {
                //获取渠道数据
                appData.getChannel();
                //获取自定义数据
                String bindData = appData.getData();
                if (!TextUtils.isEmpty(bindData)) {
                    // bindData is expected to be JSON holding the invite code. The code is also
                    // saved so that thirdLogin can fall back to Utils.getInviteCode if
                    // inviteCodeStr is empty.
                    InviteCode inviteCode = Utils.getGson().fromJson(bindData, InviteCode.class);
                    inviteCodeStr = inviteCode.getInviteCode();//当前邀请码
                    Utils.saveInviteCode(LoginActivity.this, inviteCodeStr);//把邀请码存起来
                }
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // arg1 is set by onComplete (1), onError (2) and onCancel (3). Any other value falls
        // through and does nothing.
        switch (msg.arg1) {
            case 1: {
                // 成功
                Platform plat = (Platform) msg.obj;
                JSONObject object;
                try {
                    // The platform's stored user data is exported as a JSON string, parsed, and
                    // then mapped by Gson into WeChatLoginBean.
                    object = new JSONObject("" + plat.getDb().exportData());
                    WeChatLoginBean weChatBean = Utils.getGson().fromJson(object.toString(), WeChatLoginBean.class);
                    nickName = weChatBean.getNickname();
                    sex = weChatBean.getSex() + "";
                    weixin = weChatBean.getOpenid();
                    // The openid is split after its tenth character, "dochat" is inserted at the
                    // split, and the result is hashed with md5. For example, openid
                    // "abcdefghijklm" gives md5("abcdefghijdochatklm"). An openid shorter than 10
                    // characters throws StringIndexOutOfBoundsException, which the JSONException
                    // handler does not catch.
                    sign = MyUtils.md5(weixin.substring(0, 10) + "dochat" + weixin.substring(10, weixin.length()));
                    photo = weChatBean.getIcon();
                    // Must run after the fields above are set, because its request and its
                    // account-setup extras read them.
                    isExistence();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 2: {
                // 失败
                Toast.makeText(this, "授权登陆失败", Toast.LENGTH_SHORT).show();
            }
            break;
            case 3: {
                // 取消
                Toast.makeText(this, "授权登陆取消", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }


    /**
     * 检测是否是第一次登录
     */
    private void isExistence() {
        // Checks registration by the WeChat openid, with the type argument fixed at "1".
        BaseApplication.retrofit.create(Service.class)
                .isRegister(weixin, "1")
                .enqueue(new Callback<IsExistenceBean>() {
                    @Override
                    public void onResponse(Call<IsExistenceBean> call, Response<IsExistenceBean> response) {
                        Log.i(TAG, "onResponse----检测第三方登录是否是第一次登录");
                        try {
                            Gson gson = new Gson();
                            // The body goes through a Gson round trip. A null body serializes to
                            // "null" and parses back to a null bean. Its getMessage call then
                            // throws into the catch block, so the user sees nothing.
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            IsExistenceBean bean = gson.fromJson(json, IsExistenceBean.class);
                            Log.i(TAG, "message() " + bean.getMessage());
                            // A code of -1 means the account is not registered. Any other code,
                            // error codes included, goes straight to thirdLogin.
                            if (bean.getCode() == -1) {//未注册 那么先去注册
                                // Passes the WeChat profile and sign on to account setup. This
                                // activity is not finished, so it stays on the back stack.
                                Intent intent= new Intent(LoginActivity.this, FindOrNewAccountActivity.class);
                                intent.putExtra("nickName", nickName);
                                intent.putExtra("weixin", weixin);
                                intent.putExtra("phoneType", "1");
                                intent.putExtra("phoneImei", phoneImei);
                                intent.putExtra("sign", sign);
                                intent.putExtra("photo", photo);
                                startActivity(intent);
                            } else {
                                thirdLogin();//登录
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: ----数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(Call<IsExistenceBean> call, Throwable t) {
                        Log.i(TAG, "onFailure: 接口请求失败");
                    }

                });
    }

    /**
     * 第三方登录
     */
    private void thirdLogin() {
        // The loading indicator shown here is dismissed in both callbacks below, so no path leaves
        // it showing.
        showLoading();
        // Uses the current invite code, or the saved one if the current code is empty, and also
        // sends the JPush registration ID.
        BaseApplication.retrofit.create(Service.class)
                .otherLoginImp(nickName, "", weixin, phoneType, phoneImei, sign, photo, TextUtils.isEmpty(inviteCodeStr)? Utils.getInviteCode(this) :inviteCodeStr, JPushInterface.getRegistrationID(mContext.getApplicationContext()))
                .enqueue(new Callback<LoginForCodeBean>() {
                    @Override
                    public void onResponse(Call<LoginForCodeBean> call, Response<LoginForCodeBean> response) {
                        dismissLoading();
                        LoginForCodeBean loginBean = response.body();
                        // A missing body, as Retrofit returns for a non-2xx response, is reported
                        // with the same toast as a network failure.
                        if (loginBean == null) {
                            Utils.requestFailToast(getActivity());
                        } else if (loginBean.getCode() == 0) {
                            Gson gson = new Gson();
                            String json = gson.toJson(loginBean);
                            LoginForCodeBean bean = gson.fromJson(json, LoginForCodeBean.class);
                            Log.i(TAG, "message() " + bean.getMessage());
                            // The "" + prefix stores a null field as the text "null". For example,
                            // a null nickName is saved as "null", not skipped.
                            SpUtil.setParam(LoginActivity.this, "token", "" + bean.getData().getToken());
                            SpUtil.setParam(LoginActivity.this, "nickName", "" + bean.getData().getNickName());
                            SpUtil.setParam(LoginActivity.this, "sex", "" + bean.getData().getSex());
                            SpUtil.setParam(LoginActivity.this, "mobile", "" + bean.getData().getMobile());
                            // The photo is stored from the WeChat profile, not from the login
                            // response.
                            SpUtil.setParam(LoginActivity.this, "photo", photo);
                            SpUtil.setParam(LoginActivity.this, "customerId", "" + bean.getData().getCustomerId());
                            SpUtil.setParam(LoginActivity.this, "usersign", "" + bean.getData().getUsersign());
                            Utils.saveUserData(LoginActivity.this, loginBean.getData());// 保存用户信息
                            // Must follow the SpUtil writes, because loginTIM reads customerId and
                            // usersign back from them.
                            loginTIM();//登录腾讯云
                        } else {
                            Toast.makeText(LoginActivity.this, loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginForCodeBean> call, Throwable t) {
                        dismissLoading();
                        Utils.requestFailToast(getActivity());
                    }
                });
    }

    /**
     * 登录腾讯云
     */
    private void loginTIM() {
        //SDK 初始化
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);//(Log 输出的级别（Log 等级低于设置的 Log 等级将不会被输出）)
        // The SDK is initialized on every login attempt. Its listener only logs connection state
        // and does not affect the flow.
        V2TIMManager.getInstance().initSDK(this, ProjectConfig.getSDKAPPID(), config, new V2TIMSDKListener() {

            @Override
            public void onConnecting() {
                Log.i(TAG, "onConnecting: 正在连接到腾讯云服务器");
            }

            @Override
            public void onConnectSuccess() {
                Log.i(TAG, "onConnectSuccess: 已经成功连接到腾讯云服务器");
            }

            @Override
            public void onConnectFailed(int code, String error) {
                Log.i(TAG, "onConnectFailed: 连接腾讯云服务器失败");
            }
        });

        //腾讯云登录
        V2TIMManager.getInstance().login(SpUtil.getParam(this, "customerId", "").toString(), SpUtil.getParam(this, "usersign", "").toString(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // A failure is only logged. The user stays on this screen, and the loading
                // indicator was already dismissed.
                Log.i(TAG, "登录失败");
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "登录成功");
                Log.i(TAG, "腾讯云:customerId ----" + SpUtil.getParam(LoginActivity.this, "customerId", "").toString());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_out, 0);
                // finish removes the login screen, so going back from the main screen does not
                // return here.
                finish();
            }
        });
    }

    @Override
    public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
        // The result is reposted through UIHandler so that handleMessage, which shows toasts and
        // starts activities, runs as a handler message and not inside the platform callback.
        Message msg = new Message();
        msg.what = MSG_ACTION_CALLBACK;
        msg.arg1 = 1;
        msg.arg2 = android.R.attr.action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CALLBACK;
        msg.arg1 = 2;
        msg.arg2 = android.R.attr.action;
        // Here obj carries the Throwable, but the case-2 branch in handleMessage only shows a
        // toast and never reads it.
        msg.obj = t;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform plat, int action) {
        Message msg = new Message();
        msg.what = MSG_ACTION_CALLBACK;
        msg.arg1 = 3;
        msg.arg2 = android.R.attr.action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onClick(View v) {

    }

}
