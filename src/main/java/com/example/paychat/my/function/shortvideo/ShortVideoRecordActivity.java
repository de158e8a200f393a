/*
 * Hosts the UGCKit recorder and hands a successful recording to UploadShortVideoDialog as file
 * Uris, with an empty caption. The recorder is started in onStart, stopped in onStop and released
 * in onDestroy. Once the upload screen answers RESULT_OK, this screen passes RESULT_OK on to its
 * own caller and closes.
 */
package com.example.paychat.my.function.shortvideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;
import com.tencent.qcloud.ugckit.UGCKitResult;
import com.tencent.qcloud.ugckit.UGCKitVideoRecord;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

import java.io.File;

/**
 * Records a short video with the UGCKit recorder, then publishes the recording and its cover
 * through UploadShortVideoDialog; cancelling the recorder closes the screen.
 */
public class ShortVideoRecordActivity extends BaseActivity {

    /**
     * Request code for the upload screen; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private static final int REQUEST_UPLOAD = 1;

    @BindView(R.id.view_record)
    UGCKitVideoRecord videoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_record);
        ButterKnife.bind(this);
        videoRecord.setOnRecordListener(new IVideoRecordKit.OnRecordListener() {
            @Override
            public void onRecordCanceled() {
                finish();
            }

            @Override
            public void onRecordCompleted(UGCKitResult result) {
                // A nonzero errorCode means the recording failed; the screen stays open and
                // nothing is uploaded.
                if (result.errorCode != 0) {
                    return;
                }
                // UploadShortVideoDialog parses both extras as Uris.
                Intent intent = new Intent(ShortVideoRecordActivity.this, UploadShortVideoDialog.class);
                intent.putExtra("thumbnail", Uri.fromFile(new File(result.coverPath)).toString());
                intent.putExtra("video", Uri.fromFile(new File(result.outputPath)).toString());
                // A recording has no caption, so content is sent as an empty string.
                intent.putExtra("content", "");
                startActivityForResult(intent, REQUEST_UPLOAD);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The recorder runs only while the screen is visible, so returning from the upload screen
        // starts it again here.
        videoRecord.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoRecord.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed upload does not return RESULT_OK, so the recorder screen stays
        // open.
        if (requestCode == REQUEST_UPLOAD && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The recorder is released before super.onDestroy; onStop has already stopped it by this
        // point.
        videoRecord.release();
        super.onDestroy();
    }
}
