/*
 * Runs the login screen, which has two modes: user id plus password, or phone number plus a texted
 * check code. The static login_method holds the mode ("1" or "2"), and the logn_1 and logn_2 tabs
 * switch it. The login button sends the matching Retrofit request. On success the server's user
 * fields are stored through SpUtil and then loginTIM signs in to the IM SDK, which opens
 * MainActivity. Before a code is sent, the phone number is checked on the server. If it is
 * flagged, ChooseGenderActivity collects sex and nickname, and onActivityResult then sends the
 * code request with them.
 */
package com.example.paychat.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.paychat.R;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.LoginForCodeBean;
import com.example.paychat.bean.SendCodeBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.example.paychat.util.ActivityCollector;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.SystemTool;
import com.example.paychat.util.Utils;
import com.example.paychat.view.CustomProgressDialog;
import com.example.paychat.view.TimerTextView;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivityForCode extends BaseActivity {
    private static final String TAG = "密码/验证码登录";
    @BindView(R.id.edit1)
    EditText edit1;

    @BindView(R.id.send_code)
    TimerTextView sendCode;
    @BindView(R.id.edit2)
    EditText edit2;

    @BindView(R.id.line1)
    TextView line1;
    @BindView(R.id.logn_1)
    LinearLayout logn1;
    @BindView(R.id.line2)
    TextView line2;
    @BindView(R.id.logn_2)
    LinearLayout logn2;
    /**
     * Mode shared by the click handler and the login dispatch: "1" means id/password and "2" means
     * phone/code. It is static, so onCreate resets it to "1" to keep a new screen from inheriting
     * the last tab.
     */
    public static String login_method = "1";


    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.xieyi)
    LinearLayout xieyi;
    /**
     * Device id sent with both login requests; onCreate replaces an empty value with "android_0".
     */
    private String phoneImei;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.tv_privacy_policy)
    CheckBox tvPrivacyPolicy;
    /**
     * Invite code from the launching intent; may be null, in which case postsendCode falls back to
     * Utils.getInviteCode.
     */
    private String inviteCodeStr;

    /**
     * Sets up the default password mode: code button hidden, second field masked, keyboard forced
     * open on the first field. The logo, background and privacy text depend on ProjectConfig and
     * Utils.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_for_code);
        ButterKnife.bind(this);

        // 获取传过来的邀请码
        inviteCodeStr = getIntent().getStringExtra("inviteCode");
        Log.d("gmkj", "邀请码:" + inviteCodeStr);

        //获取手机唯一id
        phoneImei = SystemTool.getPhoneIMEI(this);
        // TextUtils.isEmpty covers both null and "", so the requests never carry an empty device
        // id.
        if (TextUtils.isEmpty(phoneImei)) {
            phoneImei = "android_0";
        }
        edit1.setFocusable(true);
        edit1.setFocusableInTouchMode(true);
        edit1.requestFocus();
        // Keeps the soft keyboard visible whenever this window has focus, so the focused edit1 can
        // be typed into at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        login_method = "1";
        sendCode.setVisibility(View.INVISIBLE);
        // Must match the logn_1 branch below, because the screen opens in mode "1" without that
        // tab being clicked.
        edit2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        ivLoginLogo.setImageResource(ProjectConfig.isTaiWanProject()?R.mipmap.logo_tw: R.mipmap.loginlogoround);
        llContainer.setBackground(getResources().getDrawable(ProjectConfig.isTaiWanProject()?R.mipmap.login_bg_tw: R.mipmap.login_bg));

        // The movement method is what makes links inside the checkbox label respond to taps.
        tvPrivacyPolicy.setText(Utils.getPrivacyPolicy(this));
        tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Filled only by onActivityResult after ChooseGenderActivity returns; until then both stay
     * null and are sent as null in postsendCode and postLoginIn.
     */
    private String nickName, mSex;

    /**
     * Single handler for every clickable view, wired up by the ButterKnife binding.
     */
    @OnClick({R.id.btn_login, R.id.logn_1, R.id.forget_password, R.id.send_code, R.id.register, R.id.logn_2, R.id.xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // Login is blocked until the privacy checkbox is ticked; the check comes before
                // the network test, so the hint shows even when offline.
                if (!tvPrivacyPolicy.isChecked()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.privacy_policy_user_agreement_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (NetIsOK(LoginActivityForCode.this)) {
                    // A mode other than "1" or "2" falls through with no request and no toast.
                    if (login_method.equals("1")) {
                        if (edit1.length() == 0 || edit2.length() == 0) {
                            Toast.makeText(this, getResources().getString(R.string.input_account_password_), Toast.LENGTH_SHORT).show();
                            // This break leaves the switch at once, the same result as reaching
                            // the break after the network check.
                            break;
                        } else {
                            loginbypwd();
                        }
                    } else if (login_method.equals("2")) {
                        if (edit1.length() == 0 || edit2.length() == 0) {
                            Toast.makeText(this, getResources().getString(R.string.input_account_code_), Toast.LENGTH_SHORT).show();
                            break;
                        } else {
                            postLoginIn();
                        }
                    }
                }else {
                    Utils.requestFailToast(getActivity());
                }
                break;
            case R.id.logn_1:
                //编辑1改为用户id编辑
                login_method = "1";
                sendCode.setVisibility(View.INVISIBLE);
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.INVISIBLE);
                // Resetting the input type, hints and both texts keeps a typed code or password
                // from carrying over into the other mode.
                edit2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                edit1.setHint(R.string.input_user_id);
                edit2.setHint(R.string.input_password);
                edit1.setText("");
                edit2.setText("");
                break;
            case R.id.logn_2:
                //编辑1改为手机号编辑
                login_method = "2";
                sendCode.setVisibility(View.VISIBLE);
                line1.setVisibility(View.INVISIBLE);
                line2.setVisibility(View.VISIBLE);
                // Plain text here, so a typed check code is shown unmasked, unlike the password in
                // mode "1".
                edit2.setInputType(InputType.TYPE_CLASS_TEXT);
                edit1.setHint(R.string.input_phone_number);
                edit2.setHint(R.string.input_check_code);
                edit1.setText("");
                edit2.setText("");
                break;
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.send_code:
                if (NetIsOK(this)) {
                    // Only exactly 11 characters pass; the content is not otherwise checked here.
                    // For example, "13800000000" (11) goes on to checkMobileIsExistence and
                    // "1380000000" (10) gets the toast.
                    if (edit1.getText().length() == 11) {
                        checkMobileIsExistence(edit1.getText().toString());
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.input_phone_number_), Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Utils.requestFailToast(getActivity());
                }

                break;
            case R.id.register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.xieyi:
                startActivity(new Intent(this, UserAgreementActivity.class));
                break;
        }

    }

    /**
     * 密码登录
     */
    private void loginbypwd() {
        // Shows two loading indicators, the BaseActivity one and CustomProgressDialog, and both
        // callbacks dismiss both before doing anything else.
        showLoading();
        String registrationID = JPushInterface.getRegistrationID(this);

        CustomProgressDialog.show_loading(mContext);
        // Sends id and password with OS version, the literal "1", device id, OS name with every
        // run of spaces removed (e.g. "Android 10" becomes "Android10"), two empty strings and the
        // JPush registration id.
        BaseApplication.retrofit.create(Service.class).loginbypwd(edit1.getText().toString(), edit2.getText().toString()
                , SystemTool.getSystemVersion(),
                "1", phoneImei,
                SystemTool.getSystemName().replaceAll(" +", ""), "", "", registrationID).enqueue(new Callback<LoginForCodeBean>() {
            @Override
            public void onResponse(Call<LoginForCodeBean> call, Response<LoginForCodeBean> response) {
                dismissLoading();
                CustomProgressDialog.dismiss_loading();

                // A null body (for example a non-2xx HTTP status) is handled as a failed request;
                // a body with a non-zero code shows the server's message instead.
                if (response.body() == null) {
                    Utils.requestFailToast(getActivity());
                } else if (response.body().getCode()==0){
                    Gson gson = new Gson();
                    // Round-trips the body through Gson, giving a separate LoginForCodeBean built
                    // from the same JSON.
                    LoginForCodeBean loginForCodeBean = gson.fromJson(gson.toJson(response.body()),LoginForCodeBean.class);
                    // An empty sex marks a profile without gender. The user is sent to
                    // ChooseGenderActivity, every collected activity is finished, and nothing is
                    // saved to SpUtil.
                    if ("".equals(loginForCodeBean.getData().getSex())){
                        Intent intent = new Intent(LoginActivityForCode.this,ChooseGenderActivity.class);
                        startActivity(intent);
                        ActivityCollector.finishAll();
                    }else {
                        // The "" + prefix turns null fields into the text "null" rather than
                        // skipping them. loginTIM later reads customerId and usersign back from
                        // these keys, so they must be written first.
                        SpUtil.setParam(LoginActivityForCode.this,"token",""+loginForCodeBean.getData().getToken());
                        SpUtil.setParam(LoginActivityForCode.this,"nickName",""+loginForCodeBean.getData().getNickName());
                        SpUtil.setParam(LoginActivityForCode.this,"sex",""+loginForCodeBean.getData().getSex());
                        SpUtil.setParam(LoginActivityForCode.this,"mobile",""+loginForCodeBean.getData().getMobile());
                        SpUtil.setParam(LoginActivityForCode.this,"photo",""+loginForCodeBean.getData().getPhoto());
                        SpUtil.setParam(LoginActivityForCode.this,"customerId",""+loginForCodeBean.getData().getCustomerId());
                        SpUtil.setParam(LoginActivityForCode.this,"usersign",""+loginForCodeBean.getData().getUsersign());
                        Utils.saveUserData(LoginActivityForCode.this, response.body().getData());
                        loginTIM();
                    }
                }else {
                    // Non-zero result codes show the server's message.
                    Toast.makeText(LoginActivityForCode.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginForCodeBean> call, Throwable t) {
                dismissLoading();
                CustomProgressDialog.dismiss_loading();
                Utils.requestFailToast(getActivity());

            }
        });
    }


    //发送验证码接口
    private void postsendCode() {

        // Requests a texted code for the number in edit1, with nickName and mSex (null unless set
        // by onActivityResult) and the intent invite code or the stored fallback.
        Log.i(TAG, "onResponse----发送验证码");
        BaseApplication.retrofit.create(Service.class).get_code(nickName
                , edit1.getText().toString(), mSex, TextUtils.isEmpty(inviteCodeStr) ? Utils.getInviteCode(this) : inviteCodeStr).enqueue(new Callback<SendCodeBean>() {
            @Override
            public void onResponse(Call<SendCodeBean> call, Response<SendCodeBean> response) {
                if (response.body() == null) {
                    Utils.requestFailToast(getActivity());
                } else if (response.body().getCode() == 0) {
                    // Starts only after the server accepts: a 60 s countdown ticking each second
                    // keeps the code button disabled and shows the seconds left.
                    CountDownTimer timer = new CountDownTimer(60000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            sendCode.setEnabled(false);
                            // millisUntilFinished / 1000 is integer division, so 59 400 ms shows
                            // as 59.
                            sendCode.setText(String.format(getResources().getString(R.string.send_check_code), millisUntilFinished / 1000));
                        }

                        @Override
                        public void onFinish() {
                            // Re-enabling at the end lets the user request another code.
                            sendCode.setEnabled(true);
                            sendCode.setText(getResources().getString(R.string.get_check_code_again));
                        }
                    };
                    timer.start();
                } else {
                    Toast.makeText(LoginActivityForCode.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<SendCodeBean> call, Throwable t) {
                Utils.requestFailToast(getActivity());
            }
        });
    }

    /**
     * Code login: sends nickName, phone, typed code, device details as in loginbypwd, an empty
     * string and the JPush id, and handles the reply with the same save-then-loginTIM flow.
     */
    private void postLoginIn() {
        showLoading();
        BaseApplication.retrofit.create(Service.class).loginbycode(nickName,
                edit1.getText().toString(),
                edit2.getText().toString(),
                SystemTool.getSystemVersion(), "1", phoneImei, SystemTool.getSystemName().replaceAll(" +", ""),
                "", JPushInterface.getRegistrationID(mContext)).enqueue(new Callback<LoginForCodeBean>() {
            @Override
            public void onResponse(Call<LoginForCodeBean> call, Response<LoginForCodeBean> response) {
                dismissLoading();
                if (response.body() == null) {
                    Utils.requestFailToast(getActivity());
                } else if (response.body().getCode()==0){
                    Gson gson = new Gson();
                    LoginForCodeBean loginForCodeBean = gson.fromJson(gson.toJson(response.body()),LoginForCodeBean.class);
                    // Unlike the password path, this branch opens ChooseGenderActivity without
                    // finishing the collected activities, so this screen stays on the back stack.
                    if ("".equals(loginForCodeBean.getData().getSex())){
                        Intent intent = new Intent(LoginActivityForCode.this,ChooseGenderActivity.class);
                        startActivity(intent);
                    }else {
                        SpUtil.setParam(LoginActivityForCode.this,"token",""+loginForCodeBean.getData().getToken());
                        SpUtil.setParam(LoginActivityForCode.this,"nickName",""+loginForCodeBean.getData().getNickName());
                        SpUtil.setParam(LoginActivityForCode.this,"sex",""+loginForCodeBean.getData().getSex());
                        SpUtil.setParam(LoginActivityForCode.this,"mobile",""+loginForCodeBean.getData().getMobile());
                        SpUtil.setParam(LoginActivityForCode.this,"photo",""+loginForCodeBean.getData().getPhoto());
                        SpUtil.setParam(LoginActivityForCode.this,"customerId",""+loginForCodeBean.getData().getCustomerId());
                        SpUtil.setParam(LoginActivityForCode.this,"usersign",""+loginForCodeBean.getData().getUsersign());
                        Utils.saveUserData(LoginActivityForCode.this, response.body().getData());
                        loginTIM();
                    }
                }else {
                    Toast.makeText(LoginActivityForCode.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
     * Initialises the IM SDK, then logs in with the customerId and usersign saved by the caller.
     * MainActivity opens only on IM success; an IM error leaves the user here with the
     * request-failed toast.
     */
    private void loginTIM() {
        // Builds the SDK config with log level 3 and initialises the SDK under the project's app
        // id. The listener only writes connection states to the log.
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);    // 设置 log 输出级别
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
        // Called straight after initSDK; the id and signature come from the SpUtil keys written
        // just before this method was called, and an empty default is used if a key is missing.
        V2TIMManager.getInstance().login(
                SpUtil.getParam(getActivity(), "customerId", "").toString(),
                SpUtil.getParam(getActivity(), "usersign", "").toString(),
                new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // On IM success MainActivity opens with a fade-out, then ActivityCollector
                        // finishes every tracked activity, including this one.
                        Intent intent = new Intent(LoginActivityForCode.this, MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_out, 0);
                        ActivityCollector.finishAll();
                    }

                    @Override
                    public void onError(int code, String error) {
                        Utils.requestFailToast(getActivity());
                    }
                });
    }

    /**
     * 检查手机号是否注册过
     */
    private void checkMobileIsExistence(String phoneNumber) {
        // Decides whether the number needs a profile first. A flagged number goes through
        // ChooseGenderActivity, and any other reply sends the code right away.
        BaseApplication.retrofit.create(Service.class).checkMobileIsExistence(phoneNumber).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                BaseBean baseBean = response.body();
                // A null body or non-zero code does not stop the flow; it falls to the else below
                // and still sends the code.
                if (baseBean != null && baseBean.getCode() == 0) {
                    if(baseBean.isResult()){
                        Intent intent = new Intent(mContext, ChooseGenderActivity.class);
                        // from=1 tells ChooseGenderActivity the user came from this login page;
                        // the invite code is passed on with it.
                        intent.putExtra("from",1); //表示从登录页跳过去的
                        intent.putExtra("inviteCode",inviteCodeStr);
                        startActivityForResult(intent, REQUEST_CODE);
                    }else {
                        postsendCode();
                    }
                }else {
                    postsendCode();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Utils.requestFailToast(getActivity());
            }
        });
    }

    /**
     * Request code matched in onActivityResult to recognise the ChooseGenderActivity result.
     */
    public static final int REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the gender screen continues; a cancel leaves the code unsent and
        // the user on this screen.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            mSex = data.getStringExtra("sex");
            nickName = data.getStringExtra("nickName");
            // The code is requested only after nickName and mSex are set, so the server gets the
            // chosen values.
            postsendCode();
        }
    }
}
