/*
 * Runs a phone sign-up screen in two steps. The send-code button checks the number, requests an
 * SMS code and then locks itself for a 60-second countdown. The submit button posts the code login
 * and hands the answer to a static callback. The device id is read once in onCreate and reused for
 * every login request, and only an IM login success opens MainActivity.
 */
package com.example.paychat.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.paychat.R;
import com.example.paychat.bean.LoginForCodeBean;
import com.example.paychat.bean.SendCodeBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.example.paychat.my.function.account.presenter.LoginPresenter;
import com.example.paychat.util.ActivityCollector;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.SystemTool;
import com.example.paychat.util.Utils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-up with a phone number: nickname and sex travel with the SMS code request (get_code), the
 * account is created by the code login (loginbycode), then IM login and MainActivity follow.
 */
public class RegisterActivity extends BaseActivity {
    private static final String TAG = "RegisterActivity";

    protected TextView tvTitle;
    protected TextView tvHint;
    protected View llProfile;
    protected TextView tvSubmit;
    private EditText etNickName;
    private RadioGroup rgSex;
    private EditText etPhone;
    private EditText etCode;
    private TextView tvSendCode;
    private String phoneImei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        tvTitle = findViewById(R.id.tv_title);
        tvHint = findViewById(R.id.tv_hint);
        llProfile = findViewById(R.id.ll_profile);
        tvSubmit = findViewById(R.id.tv_submit);
        etNickName = findViewById(R.id.et_nick_name);
        rgSex = findViewById(R.id.rg_sex);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        tvSendCode.setOnClickListener(v -> sendCode());
        tvSubmit.setOnClickListener(v -> login());

        // When no device id can be read, the literal "android_0" is sent in its place, so the
        // login request never carries an empty id.
        phoneImei = SystemTool.getPhoneIMEI(this);
        if (TextUtils.isEmpty(phoneImei)) {
            phoneImei = "android_0";
        }
    }

    /**
     * Maps the radio group to the request value: no choice (id -1) gives "", the male button gives
     * "1", and any other checked button gives "0".
     */
    private String sex() {
        int checked = rgSex.getCheckedRadioButtonId();
        return checked == -1 ? "" : checked == R.id.rb_male ? "1" : "0";
    }

    private void sendCode() {
        // Counts characters, not digits: any 11 characters pass, while a 10- or 14-character entry
        // is refused before any request is sent.
        if (etPhone.getText().length() != 11) {
            Toast.makeText(this, R.string.input_phone_number_, Toast.LENGTH_SHORT).show();
            return;
        }
        // The nickname is trimmed, the phone is sent as typed, and sex() gives "" when nothing is
        // picked.
        BaseApplication.retrofit.create(Service.class).get_code(etNickName.getText().toString().trim(),
                etPhone.getText().toString(), sex(), Utils.getInviteCode(this)).enqueue(new Callback<SendCodeBean>() {
            @Override
            public void onResponse(Call<SendCodeBean> call, Response<SendCodeBean> response) {
                // Retrofit leaves body() null for a non-2xx status or an empty body, and that case
                // is shown as a generic request failure.
                if (response.body() == null) {
                    Utils.requestFailToast(getActivity());
                } else if (response.body().getCode() == 0) {
                    // Only a server code of 0 locks the button; any other code shows the server's
                    // message and leaves the button enabled for another try.
                    startCountDown();
                } else {
                    Toast.makeText(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendCodeBean> call, Throwable t) {
                Utils.requestFailToast(getActivity());
            }
        });
    }

    private void startCountDown() {
        // Disabling the button blocks a second request until onFinish enables it again.
        tvSendCode.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left: with 42,700 ms remaining the format gets 42, and the
                // first tick fires at once with a value near 60.
                tvSendCode.setText(String.format(getResources().getString(R.string.send_check_code), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setText(R.string.get_check_code_again);
            }
        }.start();
    }

    private void login() {
        // Only emptiness is checked here; the 11-character rule of sendCode is not applied again.
        if (etPhone.length() == 0 || etCode.length() == 0) {
            Toast.makeText(this, R.string.input_account_code_, Toast.LENGTH_SHORT).show();
            return;
        }
        // Both answer paths of loginAnswer call dismissLoading, so this dialog closes whether the
        // request answers or fails.
        showLoading();
        // The system name is sent with every run of spaces removed, so "Foo Bar  OS" becomes
        // "FooBarOS".
        BaseApplication.retrofit.create(Service.class).loginbycode(etNickName.getText().toString().trim(),
                etPhone.getText().toString(), etCode.getText().toString(),
                SystemTool.getSystemVersion(), "1", phoneImei, SystemTool.getSystemName().replaceAll(" +", ""),
                "", JPushInterface.getRegistrationID(this)).enqueue(loginAnswer(this));
    }

    /**
     * The answer of a login request: the login is saved, then the IM login with the saved
     * customerId and usersign; on success MainActivity opens and every login screen closes.
     */
    static Callback<LoginForCodeBean> loginAnswer(final BaseActivity screen) {
        // Holds only the given screen and no RegisterActivity state, so any BaseActivity that sent
        // a login request can take the answer.
        return new Callback<LoginForCodeBean>() {
            @Override
            public void onResponse(Call<LoginForCodeBean> call, Response<LoginForCodeBean> response) {
                screen.dismissLoading();
                if (response.body() == null) {
                    Utils.requestFailToast(screen);
                } else if (response.body().getCode() == 0) {
                    // Order matters: loginTIM reads the saved customerId and usersign, so they
                    // must be stored before it runs.
                    new LoginPresenter(screen, null).saveUserData(response.body().getData());
                    loginTIM(screen);
                } else {
                    Toast.makeText(screen, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LoginForCodeBean> call, Throwable t) {
                screen.dismissLoading();
                Utils.requestFailToast(screen);
            }
        };
    }

    private static void loginTIM(final BaseActivity screen) {
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);
        // The SDK is initialised on every login, before login() is called, with the app id taken
        // from ProjectConfig.
        V2TIMManager.getInstance().initSDK(screen, ProjectConfig.getSDKAPPID(), config, null);
        V2TIMManager.getInstance().login(SpUtil.getParam(screen, "customerId", "").toString(),
                SpUtil.getParam(screen, "usersign", "").toString(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // startActivity only queues MainActivity, so MainActivity's onCreate, and
                        // with it its ActivityCollector registration, happens after finishAll has
                        // run.
                        screen.startActivity(new Intent(screen, MainActivity.class));
                        screen.overridePendingTransition(android.R.anim.fade_out, 0);
                        ActivityCollector.finishAll();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure only a log line is written; the loading dialog is already
                        // gone and the screen stays open.
                        Log.i(TAG, "IM login failed: " + code + " " + desc);
                    }
                });
    }
}
