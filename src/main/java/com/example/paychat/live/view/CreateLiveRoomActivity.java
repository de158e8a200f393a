/*
 * Makes two server calls through LiveRoomCreatePresenter, whose answers return through the
 * ILiveRoomCreateView methods: getRoomStatus answers the check started in onCreate, and getData
 * answers createRoom. A picked cover is kept as a Uri until start is pressed, and is then uploaded
 * before the room is created. Both routes into LiveRoomAnchorActivity pass the room id and finish
 * this screen, but a new room passes pushData as JSON, while a resumed one passes only pushUrl.
 */
package com.example.paychat.live.view;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.paychat.R;
import com.example.paychat.bean.UploadMedia;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.live.bean.FetchAccidentInterruptLiveRoom;
import com.example.paychat.live.bean.LiveRoomCreate;
import com.example.paychat.live.interfaces.ILiveRoomCreatePresenter;
import com.example.paychat.live.interfaces.ILiveRoomCreateView;
import com.example.paychat.live.presenter.LiveRoomCreatePresenter;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.util.GlideEngine;
import com.example.paychat.util.Utils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Going live: first offers to resume a live show that was cut off (fetchAccidentInterruptRoom);
 * otherwise takes a title, an optional cover (uploaded to OSS) and free/paid, creates the room
 * (roomCreate) and opens LiveRoomAnchorActivity on it.
 */
public class CreateLiveRoomActivity extends BaseActivity implements ILiveRoomCreateView {

    /**
     * Request code that onActivityResult matches to the cover picker.
     */
    private static final int REQUEST_COVER = 1;

    private ILiveRoomCreatePresenter liveRoomCreatePresenter;
    private EditText etTitle;
    private ImageView ivCover;
    private CheckBox cbFree;
    /**
     * Null until a cover is picked; a later pick replaces it, and only the latest one is uploaded.
     */
    private Uri coverUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_live_room);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        etTitle = findViewById(R.id.et_title);
        ivCover = findViewById(R.id.iv_cover);
        cbFree = findViewById(R.id.cb_free);
        ivCover.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(REQUEST_COVER));
        findViewById(R.id.tv_start_live).setOnClickListener(v -> startLive());
        liveRoomCreatePresenter = new LiveRoomCreatePresenter(this);
        // Checks for an interrupted room right away, so the resume dialog can appear before the
        // form is filled in.
        liveRoomCreatePresenter.fetchAccidentInterruptRoom(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker does not return RESULT_OK, so any earlier cover is kept.
        if (resultCode == RESULT_OK && requestCode == REQUEST_COVER) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                // Only the first selection is used, and maxSelectNum(1) makes it the only one.
                coverUri = Utils.getFileUri(this, Uri.parse(selectList.get(0).getPath()));
                Utils.loadImage(this, coverUri, ivCover, 0);
            }
        }
    }

    private void startLive() {
        // Trimmed, so a title made only of spaces counts as empty and stops here with a hint.
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            Toast.makeText(this, getResources().getString(R.string.live_title_hint), Toast.LENGTH_SHORT).show();
            return;
        }
        // A checked box sends isFree 1, and an unchecked one sends 0.
        int isFree = cbFree.isChecked() ? 1 : 0;
        if (coverUri == null) {
            // Without a cover the server uses the host's avatar.
            createRoom(title, "", isFree);
            return;
        }
        // Title and isFree are captured before the upload, so edits made to the form while it runs
        // do not change the room that gets created.
        Utils.uploadMedia(this, coverUri, 0, new CallbackListener<UploadMedia>() {
            @Override
            public void onSuccess(UploadMedia uploadMedia) {
                createRoom(title, uploadMedia.getUrl(), isFree);
            }

            @Override
            public void onFail(Object object) {
                // No room is created on failure; pressing start again retries the upload.
                Toast.makeText(CreateLiveRoomActivity.this, getResources().getString(R.string.media_uploading_error_hint), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void createRoom(String title, String cover, int isFree) {
        // The room is created at the device's last known position, or at 0, 0 when none is known.
        Location location = Utils.getLastLocation(this);
        // In this call, longitude comes before latitude.
        liveRoomCreatePresenter.createRoom(this, title, cover, isFree,
                location == null ? 0 : location.getLongitude(), location == null ? 0 : location.getLatitude());
    }

    @Override
    public void getData(LiveRoomCreate liveRoomCreate) {
        Intent intent = new Intent(this, LiveRoomAnchorActivity.class);
        intent.putExtra("roomId", liveRoomCreate.getRoomId());
        // pushData is serialized to JSON so it fits in a string extra.
        intent.putExtra("pushData", Utils.getGson().toJson(liveRoomCreate.getPushData()));
        startActivity(intent);
        finish();
    }

    @Override
    public void getRoomStatus(FetchAccidentInterruptLiveRoom room) {
        // No data means there is no interrupted room to resume.
        if (room == null || TextUtils.isEmpty(room.getRoomId())) {
            return;
        }
        // Only the confirm listener acts; otherwise the dialog leaves this screen open for
        // creating a new room.
        Utils.showFriendlyReminderDialog(this, getResources().getString(R.string.warm_prompt_),
                getResources().getString(R.string.live_resume_hint), "", (dialog, which) -> {
                    Intent intent = new Intent(this, LiveRoomAnchorActivity.class);
                    intent.putExtra("roomId", room.getRoomId());
                    // A resumed room passes only pushUrl, not the pushData JSON that a new room
                    // sends, so the anchor screen gets a different extra on this path.
                    intent.putExtra("pushUrl", room.getPushUrl());
                    startActivity(intent);
                    finish();
                }, "", null);
    }
}
