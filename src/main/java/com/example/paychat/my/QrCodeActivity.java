/*
 * Renders the "shareUrl" extra as a 512×512 black-on-white QR code bitmap and shows the link text
 * beneath it; if encoding throws, only the text is shown.
 */
package com.example.paychat.my;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * The QR code of the share link of extra "shareUrl", with the link under it.
 */
public class QrCodeActivity extends BaseActivity {
    /**
     * Edge length in pixels of both the requested matrix and the bitmap, so each matrix cell maps
     * to exactly one pixel.
     */
    private static final int SIZE = 512;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("shareUrl");
        ((TextView) findViewById(R.id.tv_share_url)).setText(url);
        try {
            // QRCodeWriter scales the code, with its quiet zone, up to the requested size, so the
            // matrix is SIZE by SIZE.
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, SIZE, SIZE);
            Bitmap code = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Set cells become black pixels and clear cells white, which at 512×512 takes
                    // 262,144 setPixel calls.
                    code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(code);
        } catch (WriterException | IllegalArgumentException e) {
            // no link to encode: only the text shows
        }
    }
}
