/*
 * onCreate binds the views, installs the two WebView clients and only then loads getUrl(). The
 * header back arrow always finishes the screen, whereas the system back key walks the WebView
 * history first. onDestroy releases the WebView.
 */
package com.example.paychat.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;

/**
 * Shows the page of the "url" extra (banners, privacy policy, user agreement); the title bar
 * takes the page's title.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView ivBack;
    @BindView(R.id.tv_head_title)
    TextView tvTitle;
    @BindView(R.id.wv_web)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Binding must come before the client setup below, which uses mWebView and tvTitle.
        ButterKnife.bind(this);
        // Links open inside this screen instead of an outside browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tvTitle.setText(title);
            }
        });
        // The address comes from getUrl, which is protected, so a subclass can supply another one.
        mWebView.loadUrl(getUrl());
    }

    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back returns through pages loaded in this WebView before leaving the screen.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the WebView's resources; it must not be used after this call.
        mWebView.destroy();
        super.onDestroy();
    }
}
