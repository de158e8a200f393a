/*
 * Wraps one TXLivePusher for the anchor's screen. init must run first. It creates the pusher that
 * every other method except showBeautyPanel and dispatchTouchEvent uses, wires the beauty bar to
 * it, sets the rotation, opens the preview and starts the push. The activity then drives the
 * pusher through togglePush, pause, resume, switchCamera and onDestroy. It also passes its touch
 * events to dispatchTouchEvent so the beauty bar can hide itself.
 */
package com.example.paychat.live.view;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import com.example.paychat.R;
import com.example.paychat.live.bean.LiveRoomPushData;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The anchor's side of the live room: the camera preview in vv_live_video, pushed to the room's
 * push URL, and the beauty level bar (sb_live_beauty).
 */
public class LiveRoomAnchorView {

    private Activity activity;
    private LiveRoomPushData liveRoomPushData;
    private TXCloudVideoView vvLiveVideo;
    private SeekBar sbLiveBeauty;
    /**
     * Null until init creates it; it is not replaced afterwards.
     */
    private TXLivePusher mLivePusher;

    public LiveRoomAnchorView(Activity activity, View contentView, LiveRoomPushData liveRoomPushData) {
        this.activity = activity;
        this.liveRoomPushData = liveRoomPushData;
        vvLiveVideo = contentView.findViewById(R.id.vv_live_video);
        sbLiveBeauty = contentView.findViewById(R.id.sb_live_beauty);
    }

    /** Opens the camera preview and starts pushing. */
    public void init() {
        mLivePusher = new TXLivePusher(activity);
        sbLiveBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // On every change, whether from the user or not, the bar's progress goes in as the
                // second argument and the other three arguments are 0.
                mLivePusher.setBeautyFilter(0, progress, 0, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Rotation is set before the preview starts, so the preview is drawn with the screen's
        // rotation from the beginning.
        setRotationForActivity();
        mLivePusher.startCameraPreview(vvLiveVideo);
        startPush();
    }

    private void startPush() {
        // A non-zero result from startPusher means the push did not start; the user is told to
        // check the URL and nothing retries.
        if (mLivePusher.startPusher(liveRoomPushData.getUrl_push()) != 0) {
            Toast.makeText(activity, R.string.liveplayer_warning_checkout_res_url, Toast.LENGTH_SHORT).show();
        }
    }

    /** Stops a running push or starts a stopped one; returns whether it is pushing now. */
    public boolean togglePush() {
        if (mLivePusher.isPushing()) {
            mLivePusher.stopPusher();
        } else {
            startPush();
        }
        // The pusher's state is read again rather than assumed, so a startPush that failed returns
        // false.
        return mLivePusher.isPushing();
    }

    public void stopPush() {
        mLivePusher.stopPusher();
    }

    public void switchCamera() {
        mLivePusher.switchCamera();
    }

    public void showBeautyPanel() {
        sbLiveBeauty.setVisibility(View.VISIBLE);
    }

    public void resume() {
        mLivePusher.resumePusher();
    }

    public void pause() {
        mLivePusher.pausePusher();
    }

    public void onDestroy() {
        mLivePusher.stopPusher();
        mLivePusher.stopCameraPreview(true);
        vvLiveVideo.onDestroy();
    }

    /** Turns the preview with the screen (Surface.ROTATION_0..270 is 0..3). */
    public void setRotationForActivity() {
        // Example: Surface.ROTATION_90 is 1, which gives 90 degrees.
        mLivePusher.setRenderRotation(activity.getWindowManager().getDefaultDisplay().getRotation() * 90);
    }

    /** A touch outside the beauty bar hides it. */
    public void dispatchTouchEvent(MotionEvent ev) {
        // Only a finger going down while the bar is shown is checked; moves and ups pass through
        // untouched.
        if (ev.getAction() != MotionEvent.ACTION_DOWN || sbLiveBeauty.getVisibility() != View.VISIBLE) return;
        int[] location = new int[2];
        sbLiveBeauty.getLocationOnScreen(location);
        // Only the vertical band is tested, so a touch at the bar's height but beside it keeps the
        // bar open.
        if (ev.getRawY() < location[1] || ev.getRawY() > location[1] + sbLiveBeauty.getHeight()) {
            sbLiveBeauty.setVisibility(View.GONE);
        }
    }
}
