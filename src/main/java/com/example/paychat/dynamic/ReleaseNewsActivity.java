/*
 * Composes a post from text and photos. uriList holds the chosen photos and is shared with a
 * three-column grid adapter. The picker is limited to the slots still free. release() checks that
 * the post is not empty, then uploadNext uploads the photos one at a time, each success calling it
 * again, with uploadedUrls.size() serving as both the count done and the next index. Once every
 * photo has a URL, postNews sends the text and the joined URLs, and on server code 0 it finishes
 * with RESULT_OK.
 */
package com.example.paychat.dynamic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.ReleaseNews_Adapter;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.UploadMedia;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.GlideEngine;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * New post: a text and up to 9 photos. The photos are uploaded to OSS one after another, then the
 * post goes out with their URLs joined by commas (post_dynamic_news).
 */
public class ReleaseNewsActivity extends BaseActivity {

    /**
     * Upper bound on photos in one post, enforced by the add button and the picker limit together.
     */
    private static final int MAX_PHOTOS = 9;
    /**
     * Request code that onActivityResult matches to recognise picker results.
     */
    private static final int REQUEST_PICK = 1;

    private EditText etTitle;
    /**
     * Shared with the grid adapter, so edits here must be followed by a notify call.
     */
    private final List<Uri> uriList = new ArrayList<>();
    private ReleaseNews_Adapter adapter;
    /**
     * Holds URLs in the same order as uriList, since each upload starts only after the previous
     * one finishes.
     */
    private final List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_news);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        etTitle = findViewById(R.id.et_title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new ReleaseNews_Adapter(R.layout.item_dynameic_img2, uriList);
        adapter.setOnItemClickListener(new ReleaseNews_Adapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(View v, int position) {
                // Removes the photo by its grid position, then redraws the whole grid.
                uriList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_add_photo).setOnClickListener(v -> {
            // With nine photos chosen, the add button does nothing.
            if (uriList.size() >= MAX_PHOTOS) {
                return;
            }
            // The picker allows only the remaining slots: with 4 photos chosen it lets 5 more be
            // picked, so the total never exceeds 9.
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(MAX_PHOTOS - uriList.size())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(REQUEST_PICK);
        });
        findViewById(R.id.tv_release).setOnClickListener(v -> release());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // Each picked path is turned into a URI by Utils.getFileUri and appended after the
                // photos already chosen.
                uriList.add(Utils.getFileUri(this, Uri.parse(media.getPath())));
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void release() {
        // A post needs text or at least one photo; the text is trimmed, so whitespace alone counts
        // as empty.
        if (TextUtils.isEmpty(etTitle.getText().toString().trim()) && uriList.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.release_news_empty_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared so a new tap starts uploading again from the first photo.
        uploadedUrls.clear();
        uploadNext();
    }

    /**
     * Uploads uriList[uploadedUrls.size()], and posts once every photo has its URL.
     */
    private void uploadNext() {
        // With no photos both sizes are 0, so the post goes out at once with an empty photo
        // string.
        if (uploadedUrls.size() == uriList.size()) {
            postNews(TextUtils.join(",", uploadedUrls));
            return;
        }
        // The next photo's index equals the number of URLs so far; after 2 uploads it sends
        // uriList[2].
        Utils.uploadMedia(this, uriList.get(uploadedUrls.size()), 0, new CallbackListener<UploadMedia>() {
            @Override
            public void onSuccess(UploadMedia uploadMedia) {
                uploadedUrls.add(uploadMedia.getUrl());
                uploadNext();
            }

            @Override
            public void onFail(Object object) {
                // The chain stops here and nothing is posted; a later tap on release starts again
                // from the first photo.
                Toast.makeText(ReleaseNewsActivity.this, getResources().getString(R.string.media_uploading_error_hint), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void postNews(String photos) {
        showLoading();
        BaseApplication.retrofit.create(Service.class)
                .post_dynamic_news(Utils.getUserId(this), etTitle.getText().toString().trim(), photos)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        dismissLoading();
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(ReleaseNewsActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(ReleaseNewsActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // On code 0, RESULT_OK tells the caller a post was made; any other code
                        // keeps the screen open with the server's message.
                        if (response.body().getCode() == 0) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        dismissLoading();
                        Utils.requestFailToast(ReleaseNewsActivity.this);
                    }
                });
    }
}
