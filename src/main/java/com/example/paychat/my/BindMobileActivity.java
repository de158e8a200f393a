/*
 * Lets the user bind a mobile number by passing the phone and code fields to a UserBindPresenter,
 * with this activity as the IUserBindView it receives. Tapping the code button checks that the
 * phone field is not empty and asks the presenter to send a code. The 60-second countdown on that
 * button starts only from the getCodeOfBindMobile callback. Tapping confirm checks both fields,
 * hands the code to the presenter, and onBindMobile then closes the screen.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.interfaces.IUserBindPresenter;
import com.example.paychat.main.interfaces.IUserBindView;
import com.example.paychat.main.presenter.UserBindPresenter;
import com.example.paychat.view.TimerTextView;

/**
 * The three IUserBindView methods are the presenter-facing side; onClick is the user-facing side.
 */
public class BindMobileActivity extends BaseActivity implements IUserBindView {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_check_code)
    TimerTextView tvCheckCode;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    @BindView(R.id.tv_hint)
    TextView tvHint;


    /**
     * Created in init; both click paths dereference it, so init must have run in onCreate before
     * any click arrives.
     */
    private IUserBindPresenter userBindPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        // Fills every @BindView field; init writes to tvTitle, so binding has to come first.
        ButterKnife.bind(this);
        init("");

    }

    private void init(String s) {
        tvTitle.setText(getResources().getString(R.string.bind_mobile));
        // Hands the presenter this activity, which implements IUserBindView.
        userBindPresenter = new UserBindPresenter(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_check_code, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_check_code:
                // Only emptiness is checked, so any non-empty text, such as a single space, is
                // passed on as it is.
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.input_phone_number),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown is not started here; it starts only when getCodeOfBindMobile is
                // called.
                userBindPresenter.sendCodeOfBindMobile(getActivity(), etPhoneNumber.getText().toString());
                break;
            case R.id.tv_confirm:
                if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.input_phone_number),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone is checked first, so with both fields empty only the phone message
                // shows.
                if (TextUtils.isEmpty(etCheckCode.getText().toString())) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.input_check_code),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                userBindPresenter.bindMobile(getActivity(), etCheckCode.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindMobile() {
        finish();
    }

    @Override
    public void getCodeOfBindMobile() {
        // Each call starts a separate CountDownTimer.
        getCheckCode();
    }

    private void getCheckCode() {
        // Runs 60000 ms with a tick every 1000 ms, so the label counts down from about 59 before
        // onFinish re-enables the button.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Setting this on every tick keeps the button disabled for the whole countdown, so
                // taps on it are ignored.
                tvCheckCode.setEnabled(false);
                // millisUntilFinished / 1000 is long integer division, so 59400 ms shows 59; the
                // string's placeholder receives a long.
                tvCheckCode.setText(String.format(getResources().getString(R.string.send_check_code), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // After 60 s the button is usable again and shows the retry text, so another code
                // can be requested.
                tvCheckCode.setEnabled(true);
                tvCheckCode.setText(getResources().getString(R.string.get_check_code_again));
            }
        }.start();
    }

    @Override
    public void goToBindMobile() {
    }
}
