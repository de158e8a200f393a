/*
 * Lets a user withdraw earnings to an account given by name and account number, checking the
 * amount against limits taken from the balance. onCreate builds the presenter, asks it for the
 * balance and fills the labels that depend on the currency. getBal, the view callback, stores the
 * balance and shows the recharged and earned amounts and the amount limits. Submitting before a
 * balance is stored only asks for it again. Otherwise the form is checked field by field in a
 * fixed order, the first failing check shows a toast, and only a passing form goes to
 * applyOutCash, whose success closes the screen.
 */
package com.example.paychat.my;

import android.os.Bundle;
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
import com.example.paychat.bean.Balance;
import com.example.paychat.bean.OutCashBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.interfaces.IMyBalPresenter;
import com.example.paychat.main.interfaces.IMyBalView;
import com.example.paychat.main.presenter.MyBalPresenter;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalActivity extends BaseActivity implements IMyBalView {

    /**
     * Null until getBal runs; the submit button reads null as not loaded yet, and all the range
     * checks need it.
     */
    private Balance balance;
    private IMyBalPresenter myBalPresenter;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.text1)
    TextView tvCharged;
    @BindView(R.id.tv_charged_app)
    TextView tvChargedApp;
    @BindView(R.id.text2)
    TextView tvEarnings;
    @BindView(R.id.tv_withdrawal_app)
    TextView tvWithdrawalApp;
    @BindView(R.id.edit1)
    EditText etWithdrawalTotal;
    @BindView(R.id.edit2)
    EditText etAlipayName;
    @BindView(R.id.edit3)
    EditText etAlipayAccount;
    @BindView(R.id.edit4)
    EditText etPassword;
    @BindView(R.id.btn_go_out)
    TextView btnGoOut;
    @BindView(R.id.tv_withdraw_hint_3)
    TextView tvWithdrawHint3;
    @BindView(R.id.tv_withdraw_hint_4)
    TextView tvWithdrawHint4;
    @BindView(R.id.ll_password)
    LinearLayout llPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        ButterKnife.bind(this);
        myBalPresenter = new MyBalPresenter(this);
        // Requests the balance; it is stored by getBal, and until then submit cannot validate.
        myBalPresenter.getMyBal(this);

        // The currency name fills both format arguments of the hint.
        tvWithdrawHint3.setText(String.format(getResources().getString(R.string.withdraw_hint_3), getResources().getString(R.string.app_currency), getResources().getString(R.string.app_currency)));

        tvChargedApp.setText(String.format(getResources().getString(R.string.charged_app), getResources().getString(R.string.app_currency)));
        tvWithdrawalApp.setText(String.format(getResources().getString(R.string.withdrawal_app), getResources().getString(R.string.app_currency)));
    }

    @OnClick({R.id.back, R.id.btn_go_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_go_out:
                if (balance == null) {
                    // The tap only triggers another balance request; the user has to tap again
                    // once it is stored.
                    myBalPresenter.getMyBal(this);
                } else {
                    // A lone "." counts as empty: it is the one text of the decimal field that is
                    // not a number.
                    if (TextUtils.isEmpty(etWithdrawalTotal.getText().toString().replace(".", ""))) {
                        // Each "_" in the hint is replaced by the upper limit, e.g. with a limit
                        // of 500 each "_" becomes "500"; the text matches the field hint set in
                        // getBal.
                        Toast.makeText(getActivity(), getResources().getString(R.string.withdrawal_hint_2).replace("_", balance.getOut_cash_end() + "") + getResources().getString(R.string.app_currency_2), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(etAlipayName.getText().toString())) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.withdrawal_hint_3), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (TextUtils.isEmpty(etAlipayAccount.getText().toString())) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.withdrawal_hint_4), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Double.valueOf(etWithdrawalTotal.getText().toString()) < balance.getOut_cash_started()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.withdrawal_hint_5) + balance.getOut_cash_started() + getResources().getString(R.string.app_currency_2), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (Double.valueOf(etWithdrawalTotal.getText().toString()) > balance.getOut_cash_end()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.withdrawal_hint_6) + balance.getOut_cash_end() + getResources().getString(R.string.app_currency_2), Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        // Reached only after all five checks pass.
                        applyOutCash();
                    }
                }
                break;
        }
    }

    /**
     * 提现请求
     */
    private void applyOutCash() {
        // The amount is sent as the raw text typed by the user, not as the parsed double. The
        // constant "2" goes in the third argument, and the password is sent too, even when it is
        // empty.
        BaseApplication.retrofit.create(Service.class).applyOutCash("" + SpUtil.getParam(this, "customerId", "").toString(),
                etWithdrawalTotal.getText().toString(), "2", etPassword.getText().toString(), etAlipayName.getText().toString(), etAlipayAccount.getText().toString())
                .enqueue(new Callback<OutCashBean>() {
                    @Override
                    public void onResponse(Call<OutCashBean> call, Response<OutCashBean> response) {
                        // The message is shown before the status is checked; a null body, such as
                        // on a non-200 response, shows the request failure text.
                        Toast.makeText(WithdrawalActivity.this, response.body() == null ? getResources().getString(R.string.request_fail) : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Only HTTP 200 with body code 0 closes the screen; otherwise the form
                        // stays filled so the user can change it and submit again.
                        if (response.code() == 200 && response.body().getCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<OutCashBean> call, Throwable t) {
                        // Network-level failures go to the shared failure toast, and the form is
                        // kept.
                        Utils.requestFailToast(getActivity());
                    }
                });
    }

    @Override
    public void getBal(Balance balance) {
        // Stored first, so later taps validate against the latest limits.
        this.balance = balance;
        // The recharged and earned balances are shown as the plain text of their values.
        tvCharged.setText(balance.getRecharge_bal() + "");
        tvEarnings.setText(balance.getGains_bal() + "");
        // The field hint shows the upper limit, built the same way as the empty-amount toast.
        etWithdrawalTotal.setHint(getResources().getString(R.string.withdrawal_hint_2).replace("_", balance.getOut_cash_end() + "") + getResources().getString(R.string.app_currency_2));
        // The lower limit is formatted into the fourth hint together with the currency unit.
        tvWithdrawHint4.setText(String.format(getResources().getString(R.string.withdraw_hint_4), balance.getOut_cash_started() + "", getResources().getString(R.string.app_currency_2)));
    }
}
