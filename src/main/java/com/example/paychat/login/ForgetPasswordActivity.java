package com.example.paychat.login;

import android.os.Bundle;
import android.view.View;

import com.example.paychat.R;

/**
 * Service has no password-reset endpoint, so a forgotten password is got around by logging in
 * with an SMS code (the sign-up screen without its profile fields).
 */
public class ForgetPasswordActivity extends RegisterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are bound in the sign-up screen's onCreate, so super has to run before they
        // are changed.
        super.onCreate(savedInstanceState);
        tvTitle.setText(R.string.forget_password);
        tvHint.setText(R.string.forget_password_hint);
        tvHint.setVisibility(View.VISIBLE);
        // Without the profile fields, the form is just mobile and code, and submitting logs in.
        llProfile.setVisibility(View.GONE);
        tvSubmit.setText(R.string.login);
    }
}
