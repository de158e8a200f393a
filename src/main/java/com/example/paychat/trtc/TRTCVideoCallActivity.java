package com.example.paychat.trtc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.example.paychat.R;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.VideoEndCallBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.VideoEvaluateActivity;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;
import com.tencent.liteav.login.UserModel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 1:1 video call placed by the signed-in customer in a TRTC room of its own (the channel). When the
 * callee joins, the call record starts (addVideoRecord) and every minute videoBalanceReminder is
 * asked; once it answers -2 (not enough balance for another minute) the call ends at the next
 * minute. Hanging up a connected call settles it (videoEndCall) and opens VideoEvaluateActivity.
 */
public class TRTCVideoCallActivity extends BaseActivity {

    private static final long MINUTE = 60 * 1000;

    private UserModel opUser;
    private String myId;
    private String channelId;
    private TRTCCloud trtcCloud;
    private TXCloudVideoView remoteView;
    private TextView tvCallStatus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected;
    private boolean ending;
    private boolean balanceRunningOut;
    private long connectedAt;

    /** Calls the first user of the list. */
    public static void startCallSomeone(Context context, List<UserModel> userModels) {
        Intent intent = new Intent(context, TRTCVideoCallActivity.class);
        intent.putExtra("userModel", Utils.getGson().toJson(userModels.get(0)));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    final TRTCCloudListener trtcListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            if (result < 0) {
                Toast.makeText(TRTCVideoCallActivity.this, getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
                hangUp();
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            if (!connected && opUser.userId.equals(userId)) {
                connected = true;
                connectedAt = System.currentTimeMillis();
                trtcCloud.startRemoteView(userId, remoteView);
                addVideoRecord();
                handler.post(ticker);
                handler.postDelayed(minuteCharge, MINUTE);
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            if (opUser.userId.equals(userId)) {
                hangUp();
            }
        }
    };

    /** Shows the call time every second. */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long seconds = (System.currentTimeMillis() - connectedAt) / 1000;
            tvCallStatus.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    private final Runnable minuteCharge = new Runnable() {
        @Override
        public void run() {
            if (balanceRunningOut) {
                hangUp();
                return;
            }
            videoBalanceReminder();
            handler.postDelayed(this, MINUTE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trtc_video_call);
        opUser = Utils.getGson().fromJson(getIntent().getStringExtra("userModel"), UserModel.class);
        myId = Utils.getUserId(this);
        channelId = myId + "_" + opUser.userId + "_" + System.currentTimeMillis();

        remoteView = findViewById(R.id.remote_video_view);
        tvCallStatus = findViewById(R.id.tv_call_status);
        ((TextView) findViewById(R.id.tv_call_name)).setText(opUser.userName);
        tvCallStatus.setText(R.string.video_call_waiting);
        findViewById(R.id.tv_hang_up).setOnClickListener(v -> hangUp());

        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(trtcListener);
        trtcCloud.startLocalPreview(true, (TXCloudVideoView) findViewById(R.id.local_video_view));
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = ProjectConfig.getSDKAPPID();
        params.userId = myId;
        // The UserModel carries the caller's own signature (see Utils.callUserIMVideo).
        params.userSig = opUser.userSig;
        params.strRoomId = channelId;
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    private void addVideoRecord() {
        BaseApplication.retrofit.create(Service.class).addVideoRecord(myId, opUser.userId, channelId)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() != 200 || response.body() == null || response.body().getCode() != 0) {
                            // Without a record the call cannot be charged, so it ends.
                            Toast.makeText(TRTCVideoCallActivity.this, response.body() == null ? response.message() : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            connected = false;
                            hangUp();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        Utils.requestFailToast(TRTCVideoCallActivity.this);
                        connected = false;
                        hangUp();
                    }
                });
    }

    private void videoBalanceReminder() {
        BaseApplication.retrofit.create(Service.class).videoBalanceReminder(myId, opUser.userId, channelId)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getCode() == -2) {
                            balanceRunningOut = true;
                            Toast.makeText(TRTCVideoCallActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                    }
                });
    }

    private void hangUp() {
        if (ending) {
            return;
        }
        ending = true;
        handler.removeCallbacksAndMessages(null);
        trtcCloud.stopLocalPreview();
        trtcCloud.stopAllRemoteView();
        trtcCloud.exitRoom();
        if (!connected) {
            finish();
            return;
        }
        showLoading();
        BaseApplication.retrofit.create(Service.class).videoEndCall(myId, channelId)
                .enqueue(new Callback<VideoEndCallBean>() {
                    @Override
                    public void onResponse(Call<VideoEndCallBean> call, Response<VideoEndCallBean> response) {
                        dismissLoading();
                        if (response.code() == 200 && response.body() != null && response.body().getCode() == 0) {
                            VideoEndCallBean.DataBean data = response.body().getData();
                            Intent intent = new Intent(TRTCVideoCallActivity.this, VideoEvaluateActivity.class);
                            intent.putExtra("opCustomerId", opUser.userId);
                            intent.putExtra("time", "" + data.getDuration());
                            intent.putExtra("cost", "" + data.getCost());
                            intent.putExtra("data", Utils.getGson().toJson(response.body()));
                            startActivity(intent);
                        } else {
                            Toast.makeText(TRTCVideoCallActivity.this, response.body() == null ? response.message() : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Call<VideoEndCallBean> call, Throwable t) {
                        dismissLoading();
                        Utils.requestFailToast(TRTCVideoCallActivity.this);
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        hangUp();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (!ending) {
            trtcCloud.exitRoom();
        }
        trtcCloud.setListener(null);
        super.onDestroy();
    }
}
