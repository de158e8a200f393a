/*
 * Reads three intent extras (local thumbnail uri, local video uri and caption text), then chains
 * asynchronous calls where each step starts only inside the previous step's onSuccess. That
 * ordering is what guarantees the thumbnail's server url is stored before the video upload starts,
 * and that both urls exist when releaseShortVideo receives them. The loading animation starts in
 * onCreate before any upload and is stopped in onDestroy, whichever way the screen closes.
 */
package com.example.paychat.my.function.shortvideo;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.example.paychat.bean.UploadMedia;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.util.Utils;

/**
 * Full-screen loading screen that uploads the thumbnail, then the video, then publishes the short
 * video, and closes with RESULT_OK only after all three succeed; a failure closes it without.
 */
public class UploadShortVideoDialog extends BaseActivity {


    @BindView(R.id.loading_img)
    ImageView loadingImg;
    /**
     * Taken from loadingImg's background, so that background must be an AnimationDrawable or the
     * cast in showView fails.
     */
    private AnimationDrawable animationDrawable;


    //保存图片文件
    private String uploadThumbnailFileUrl = "";
    //保存视频文件
    private String uploadVideoFileUrl ="";
    //视频内容
    private String videoContent = "";
    //上传到服务器后的图片url
    private String uploadThumbnailUrl = "";
    //上传到服务器后的视频url
    private String uploadVideoUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_short_video_dialog);
        ButterKnife.bind(this);
        // showView must follow ButterKnife.bind because it reads loadingImg, which is null until
        // binding.
        showView();
        initView();

    }

    private void initView() {
        if (getIntent()!=null){

            // The extras hold uris as strings and are parsed with Uri.parse below; the thumbnail
            // is sent to uploadMedia with 0 and the video with 1.
            uploadThumbnailFileUrl = getIntent().getStringExtra("thumbnail");
            uploadVideoFileUrl = getIntent().getStringExtra("video");
            videoContent = getIntent().getStringExtra("content");
            //上传图片
            Utils.uploadMedia(UploadShortVideoDialog.this,Uri.parse(uploadThumbnailFileUrl), 0, new CallbackListener<UploadMedia>() {
                @Override
                public void onSuccess(UploadMedia uploadMedia) {
                    uploadThumbnailUrl =uploadMedia.getUrl();
                    //上传视频
                    Utils.uploadMedia(UploadShortVideoDialog.this,Uri.parse(uploadVideoFileUrl), 1, new CallbackListener<UploadMedia>() {
                        @Override
                        public void onSuccess(UploadMedia uploadMedia) {
                            uploadVideoUrl = uploadMedia.getUrl();

                            //发布动态
                            Utils.releaseShortVideo(getActivity(), videoContent, uploadVideoUrl, uploadThumbnailUrl, new CallbackListener() {
                                @Override
                                public void onSuccess(Object object) {
                                    // Only this path sets RESULT_OK, so the caller can tell a
                                    // published video from a failed upload or publish.
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onFail(Object object) {
                                    // A publish failure closes without RESULT_OK and, unlike the
                                    // two upload failures, without a toast.
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onFail(Object object) {
                            // Uploads answer on another thread; the toast needs the main one.
                            runOnUiThread(() -> {
                                Toast.makeText(getActivity(), getResources().getString(R.string.media_uploading_error_hint),Toast.LENGTH_SHORT).show();
                                finish();
                            });
                        }
                    });
                }

                @Override
                public void onFail(Object object) {
                    runOnUiThread(() -> {
                        Toast.makeText(getActivity(), getResources().getString(R.string.media_uploading_error_hint),Toast.LENGTH_SHORT).show();
                        finish();
                    });
                }
            });
        }else {

            // With no intent there is nothing to upload, so the screen closes at once without a
            // result.
            finish();
        }

    }

    private void showView(){
        animationDrawable = (AnimationDrawable) loadingImg.getBackground();
        animationDrawable.start();
    }
    /**
     * The null check covers a destroy that happens before showView has assigned the drawable.
     */
    private void closeView(){
        if (animationDrawable!=null){
            animationDrawable.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeView();
    }
}
