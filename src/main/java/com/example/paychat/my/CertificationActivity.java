package com.example.paychat.my;

import android.os.Bundle;

import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;

/**
 * Shown after the selfie check was sent: it is under review until the server sets is_certified to 2.
 */
public class CertificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ok).setOnClickListener(v -> finish());
    }
}
