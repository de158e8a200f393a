/*
 * Lets the user pick one video through the system picker, saves its first frame as a cover file,
 * and shows that cover as the only item of a three-column grid. The picked video and the cover are
 * kept as file Uris. The OK button passes both, together with the trimmed text, to
 * UploadShortVideoDialog, and a RESULT_OK from that screen is passed on to this screen's caller.
 * Picking again replaces the previous video and cover.
 */
package com.example.paychat.my.function.shortvideo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.example.paychat.adapter.UploadMediaAdapter;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a short video from the album: pick a video (its first frame becomes the cover shown
 * in recyclerView_r), write a title, then UploadShortVideoDialog uploads and releases it. Ends with
 * RESULT_OK once published.
 */
public class UploadShortVideoActivity extends BaseActivity {

    /**
     * Both request codes share onActivityResult: 1 is for the picker, 2 is for the upload screen.
     */
    private static final int REQUEST_VIDEO = 1;
    private static final int REQUEST_UPLOAD = 2;

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.tv_add_media)
    TextView tvAddMedia;
    @BindView(R.id.recyclerView_r)
    RecyclerView recyclerViewR;
    @BindView(R.id.choose_photo)
    ImageView choosePhoto;

    /**
     * Both stay null until a pick succeeds all the way through; OK is refused while either one is
     * null.
     */
    private Uri videoUri;
    private Uri thumbnailUri;
    /**
     * Cleared before each new cover is added, so after a pick it holds exactly that one cover.
     */
    private final List<Uri> mediaList = new ArrayList<>();
    private UploadMediaAdapter uploadMediaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_short_video);
        ButterKnife.bind(this);
        // The adapter is given mediaList itself; this screen edits that list and then notifies the
        // adapter.
        uploadMediaAdapter = new UploadMediaAdapter(this, mediaList);
        // Tapping the cover picks another video.
        uploadMediaAdapter.setCallbackListener(new CallbackListener<Integer>() {
            @Override
            public void onSuccess(Integer position) {
                chooseVideo();
            }

            @Override
            public void onFail(Object object) {
            }
        });
        recyclerViewR.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerViewR.setAdapter(uploadMediaAdapter);
        choosePhoto.setOnClickListener(v -> chooseVideo());
    }

    /**
     * Handles the back and OK views; any other id falls through with no action.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_ok:
                if (videoUri == null || thumbnailUri == null) {
                    Toast.makeText(this, getResources().getString(R.string.short_video_choose_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(this, UploadShortVideoDialog.class);
                intent.putExtra("thumbnail", thumbnailUri.toString());
                intent.putExtra("video", videoUri.toString());
                // The title is trimmed, so a title made only of spaces is sent as an empty string.
                intent.putExtra("content", editText.getText().toString().trim());
                startActivityForResult(intent, REQUEST_UPLOAD);
                break;
        }
    }

    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("video/*");
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or upload returns here and changes nothing about the chosen video.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_UPLOAD) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == REQUEST_VIDEO && data != null && data.getData() != null) {
            // The picker's content Uri is turned into a file path; an empty path means it could
            // not be resolved, and the earlier choice stays.
            String path = Utils.getFilePathFromUri(this, data.getData());
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(this, getResources().getString(R.string.short_video_choose_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            // The first frame is saved as a jpg file and uploaded as the cover.
            Bitmap thumb = Utils.getVideoThumb(path);
            // The cover is saved under the name short_video_cover; an empty path means saving
            // failed, and nothing is changed.
            String thumbPath = Utils.saveBitmapFile(this, thumb, "short_video_cover");
            if (TextUtils.isEmpty(thumbPath)) {
                Toast.makeText(this, getResources().getString(R.string.short_video_choose_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            // Only here, with both files in hand, are the two Uris replaced together, so a failed
            // pick never leaves one new and one old.
            videoUri = Uri.fromFile(new File(path));
            thumbnailUri = Uri.fromFile(new File(thumbPath));
            mediaList.clear();
            mediaList.add(thumbnailUri);
            uploadMediaAdapter.notifyDataSetChanged();
            // The add button and its label are hidden after the first pick; later picks come from
            // tapping the cover.
            choosePhoto.setVisibility(View.GONE);
            tvAddMedia.setVisibility(View.GONE);
        }
    }
}
