package com.example.paychat.my;

import android.os.Bundle;
import android.widget.TextView;

import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;

/**
 * The share link of extra "shareUrl". No QR encoder library is on the classpath here, so the
 * link is shown as selectable text instead of a drawn QR code.
 */
public class QrCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_share_url)).setText(getIntent().getStringExtra("shareUrl"));
    }
}
