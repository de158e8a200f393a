/*
 * Takes the WeChat profile from its intent and offers two routes that both end in the WeChat login
 * through thirdLogin. Finding an account takes two server calls in order: retrieveSendCode sends a
 * code to the typed mobile, then changeNewWechatId with that code moves the account.
 * onChangeNewWechatId then logs in without a sex. A new account goes through ChooseGenderActivity
 * and onActivityResult, which log in with the chosen sex. The login reply is handled by
 * RegisterActivity.loginAnswer.
 */
package com.example.paychat.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.function.account.interfaces.IFindAccountView;
import com.example.paychat.my.function.account.presenter.FindAccountPresenter;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;


/**
 * Opened by LoginActivity for a WeChat id the server does not know. The user either moves an old
 * account to this WeChat id (SMS code to the account's mobile, then changeNewWechatId) or creates
 * a new account (sex and nickname from ChooseGenderActivity); both end in the WeChat login.
 */
public class FindOrNewAccountActivity extends BaseActivity implements IFindAccountView {
    private static final String TAG = "FindOrNewAccount";
    /**
     * Lets onActivityResult pick out the gender screen's result.
     */
    private static final int REQUEST_GENDER = 1;

    private EditText etPhone;
    private EditText etCode;
    private TextView tvSendCode;
    private FindAccountPresenter findAccountPresenter;

    /**
     * The WeChat profile from the intent is sent unchanged in thirdLogin, except nickName, which
     * the gender screen may replace.
     */
    private String nickName;
    private String weixin;
    private String phoneType;
    private String phoneImei;
    private String sign;
    private String photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_or_new_account);
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        weixin = intent.getStringExtra("weixin");
        phoneType = intent.getStringExtra("phoneType");
        phoneImei = intent.getStringExtra("phoneImei");
        sign = intent.getStringExtra("sign");
        photo = intent.getStringExtra("photo");
        findAccountPresenter = new FindAccountPresenter(this);

        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        tvSendCode.setOnClickListener(v -> {
            // Only emptiness is checked; the number's form is left to the server.
            if (etPhone.length() == 0) {
                Toast.makeText(this, R.string.input_phone_number, Toast.LENGTH_SHORT).show();
                return;
            }
            findAccountPresenter.retrieveSendCode(this, etPhone.getText().toString());
        });
        findViewById(R.id.tv_find_account).setOnClickListener(v -> {
            if (etPhone.length() == 0 || etCode.length() == 0) {
                Toast.makeText(this, R.string.input_account_code_, Toast.LENGTH_SHORT).show();
                return;
            }
            // The typed phone and code are sent together with the WeChat id from the intent.
            findAccountPresenter.changeNewWechatId(this, etPhone.getText().toString(), weixin, etCode.getText().toString());
        });
        findViewById(R.id.tv_new_account).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ChooseGenderActivity.class), REQUEST_GENDER));
    }

    @Override
    public void onRetrieveSendCode() {
        // The button stays disabled until the timer ends, so no second code can be requested
        // during the 60 seconds.
        tvSendCode.setEnabled(false);
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks once a second; with 59000 ms left, integer division puts 59 in the text.
                tvSendCode.setText(String.format(getResources().getString(R.string.send_check_code), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                tvSendCode.setEnabled(true);
                tvSendCode.setText(R.string.get_check_code_again);
            }
        }.start();
    }

    // The old account now carries this WeChat id, so the WeChat login finds it.
    @Override
    public void onChangeNewWechatId() {
        // The sex is empty because this account already exists.
        thirdLogin("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_GENDER && resultCode == RESULT_OK) {
            String chosenName = data.getStringExtra("nickName");
            // An empty nickname on the gender screen keeps the WeChat nickname.
            if (!TextUtils.isEmpty(chosenName)) {
                nickName = chosenName;
            }
            thirdLogin(data.getStringExtra("sex"));
        }
    }

    /**
     * The WeChat login (registerOther) as LoginActivity sends it; an unknown id with a sex
     * creates the account.
     */
    private void thirdLogin(String sex) {
        // The loading state is shown before the request, and loginAnswer handles the reply.
        showLoading();
        // The invite code and the JPush registration id are added after the profile fields.
        BaseApplication.retrofit.create(Service.class)
                .otherLoginImp(nickName, sex, weixin, phoneType, phoneImei, sign, photo, Utils.getInviteCode(this),
                        JPushInterface.getRegistrationID(getApplicationContext()))
                .enqueue(RegisterActivity.loginAnswer(this));
    }
}
