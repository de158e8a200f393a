/*
 * Takes a selfie with the camera app, saves the returned thumbnail to a file, and on submit
 * uploads that file with Utils.uploadMedia. When the stored gender is "1", the uploaded URL goes
 * straight to launchCertification, and a success reply opens CertificationActivity and closes this
 * screen. For any other gender, the URL is handed to ChangePersonalDataActivity with from = 1 and
 * the gender, and this screen closes. onActivityResult enables submit only when the save returned
 * a path, and upload reads selfiePath as set there.
 */
package com.example.paychat.my;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.paychat.R;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.UploadMedia;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Selfie check: the camera's photo is uploaded to OSS. A man ("sex" 1) sends it straight to
 * launchCertification; a woman goes on to ChangePersonalDataActivity (from = 1, imageUrl), which
 * sends the selfie with her full profile through certificationAndSavePersonalData.
 */
public class SelfieActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to recognise the camera's reply.
     */
    private static final int REQUEST_CAMERA = 1;
    private ImageView ivSelfie;
    private View btnSubmit;
    /**
     * Local file of the last saved selfie, replaced by each new photo.
     */
    private String selfiePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie);
        ivSelfie = findViewById(R.id.iv_selfie);
        btnSubmit = findViewById(R.id.btn_submit);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_take).setOnClickListener(v ->
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA));
        btnSubmit.setOnClickListener(v -> upload());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures, other requests and results without extras leave the previous selfie
        // and button state as they were.
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // Without EXTRA_OUTPUT the camera returns its picture in the "data" extra.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        // The bitmap is written to a file because uploadMedia takes a Uri.
        selfiePath = Utils.saveBitmapFile(this, bitmap, "selfie");
        ivSelfie.setImageBitmap(bitmap);
        // A null or empty path from a failed save disables submit, so upload is not started
        // without a file.
        btnSubmit.setEnabled(!TextUtils.isEmpty(selfiePath));
    }

    private void upload() {
        Utils.uploadMedia(this, Uri.fromFile(new File(selfiePath)), 0, new CallbackListener<UploadMedia>() {
            @Override
            public void onSuccess(UploadMedia uploadMedia) {
                // The gender comes from the stored profile, not from the intent.
                String sex = Utils.getUserGender(SelfieActivity.this);
                if ("1".equals(sex)) {
                    launchCertification(uploadMedia.getUrl());
                } else {
                    Intent intent = new Intent(SelfieActivity.this, ChangePersonalDataActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("imageUrl", uploadMedia.getUrl());
                    intent.putExtra("sex", sex);
                    startActivity(intent);
                    // This screen closes once the profile screen has started, so back does not
                    // return here.
                    finish();
                }
            }

            @Override
            public void onFail(Object o) {
                // A failed upload keeps the selfie, so submit can be tried again.
                Toast.makeText(SelfieActivity.this, R.string.media_uploading_error_hint, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void launchCertification(String url) {
        // Sends the user id and the uploaded URL.
        BaseApplication.retrofit.create(Service.class).launchCertification(Utils.getUserId(this), url).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                if (response.code() != 200 || response.body() == null) {
                    Utils.requestFailToast(SelfieActivity.this);
                } else if (response.body().getCode() == 0) {
                    startActivity(new Intent(SelfieActivity.this, CertificationActivity.class));
                    finish();
                } else {
                    Toast.makeText(SelfieActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // On a transport failure the screen stays open with the selfie kept for another
                // try.
                Utils.requestFailToast(SelfieActivity.this);
            }
        });
    }
}
