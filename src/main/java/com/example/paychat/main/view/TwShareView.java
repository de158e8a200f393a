/*
 * Builds a share panel from view_share_tw and shows it in a pop-up anchored to a parent view. The
 * panel can copy the share link to the clipboard or open QrCodeActivity with it. show stores the
 * link before opening, so both actions use the link from the latest show call.
 */
package com.example.paychat.main.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.my.QrCodeActivity;
import com.example.paychat.util.Utils;

public class TwShareView {

    @BindView(R.id.ll_copy_url)
    LinearLayout llCopyUrl;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    private Context context;
    private LayoutInflater inflater;
    private View contentView;

    //分享链接
    private String shareUrl = "";

    public TwShareView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the panel has no layout params from its XML root until
        // Utils.openPopWindow places it.
        contentView = inflater.inflate(R.layout.view_share_tw, null);
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.ll_copy_url, R.id.ll_qr_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_copy_url:   //复制链接
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the link from the last show call, and the confirmation toast appears
                // whatever the link contains.
                clipboard.setText(shareUrl);
                Toast.makeText(context, context.getResources().getString(R.string.copy_url_hint), Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_qr_code:   //二维码链接
                Intent intent = new Intent(context, QrCodeActivity.class);
                intent.putExtra("shareUrl", shareUrl);
                context.startActivity(intent);
                break;
        }
    }

    public void show(View parentView, String shareUrl) {
        // An empty or null link keeps the panel closed and leaves the previous link in place.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        this.shareUrl = shareUrl;
        Utils.openPopWindow(context, parentView, contentView, true);
    }
}
