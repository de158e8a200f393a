/*
 * Runs both sides of a one-to-one video call. The screen acts as the caller when opened without
 * "roomId" and as the callee when opened with it. Call control travels as IM custom messages whose
 * businessID starts with video_call_, while audio and video go through TRTCCloud. signalListener,
 * trtcListener and the main-thread handler all lead into hangUp, which the ending flag lets run
 * only once. Only the caller creates the room id, records the call, checks the balance each minute
 * and settles a connected call; the callee just leaves the room. onDestroy exits the room only if
 * hangUp has not, and then removes both listeners.
 */
package com.example.paychat.trtc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.paychat.R;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.VideoEndCallBean;
import com.example.paychat.im.MyCustomMessage;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.VideoEvaluateActivity;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.login.UserModel;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 1:1 video call placed by the signed-in customer in a TRTC room of its own (the channel). The
 * caller invites the callee through an IM custom message; the callee's app opens this screen in its
 * being-called form (extra "roomId"), where Accept enters the same room and Refuse ends both
 * screens, as the caller's hang-up before an answer does. When the callee joins, the caller's
 * screen starts the call record (addVideoRecord) and every minute asks videoBalanceReminder; once
 * it answers -2 (not enough balance for another minute) the call ends at the next minute. The
 * caller's hang-up of a connected call settles it (videoEndCall) and opens VideoEvaluateActivity.
 */
public class TRTCVideoCallActivity extends BaseActivity {

    /**
     * One minute in milliseconds: the period of the balance check and the delay before the first
     * check.
     */
    private static final long MINUTE = 60 * 1000;
    // The businessID of the call's IM messages (MyCustomMessage: op_id the room, content the caller's name).
    private static final String CALL_INVITE = "video_call_invite";
    private static final String CALL_CANCEL = "video_call_cancel";
    private static final String CALL_REFUSE = "video_call_refuse";

    /**
     * The other party: for the caller it is the chosen user, for the callee a UserModel built from
     * the invite.
     */
    private UserModel opUser;
    private String myId;
    /**
     * The TRTC room id, also sent as op_id in every signal; signalListener ignores signals that
     * name any other room.
     */
    private String channelId;
    private TRTCCloud trtcCloud;
    private TXCloudVideoView remoteView;
    private TextView tvCallStatus;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when the other user first enters the room; a failed addVideoRecord clears it so that
     * hangUp closes without settling.
     */
    private boolean connected;
    /**
     * Makes hangUp run only once, however many events end the call.
     */
    private boolean ending;
    /**
     * Set by a -2 balance answer; the next minuteCharge run then hangs up instead of asking again.
     */
    private boolean balanceRunningOut;
    private boolean incoming;
    /**
     * Set when the other side's cancel or refuse ends the call, so that hangUp sends no signal
     * back.
     */
    private boolean endedByOtherSide;
    private long connectedAt;

    /** Rooms whose call was cancelled before its being-called screen opened (a callee who logs in after both). */
    private static final Set<String> cancelledRooms = new HashSet<>();

    /** While a user is logged in to IM: an invite opens the being-called form of this screen. */
    public static final V2TIMAdvancedMsgListener INVITE_LISTENER = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // A cancel is stored by room before the invite check, because a cancel can arrive
            // before the screen for its invite has opened.
            MyCustomMessage signal = signal(msg);
            if (signal != null && CALL_CANCEL.equals(signal.businessID)) {
                cancelledRooms.add(signal.op_id);
            }
            if (signal == null || !CALL_INVITE.equals(signal.businessID)) {
                return;
            }
            // The application context has no task of its own, so the screen is started with
            // FLAG_ACTIVITY_NEW_TASK.
            Context context = BaseApplication.instance();
            UserModel caller = new UserModel();
            caller.userId = signal.fromUser;
            caller.userName = signal.content;
            // As for the caller, the UserModel carries the user's own signature.
            caller.userSig = SpUtil.getParam(context, "usersign", "").toString();
            context.startActivity(new Intent(context, TRTCVideoCallActivity.class)
                    .putExtra("userModel", Utils.getGson().toJson(caller))
                    .putExtra("roomId", signal.op_id)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    /** The other side's cancel or refuse of this call ends it. */
    private final V2TIMAdvancedMsgListener signalListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            MyCustomMessage signal = signal(msg);
            // Invites are left to INVITE_LISTENER; any other signal for this room, whether cancel
            // or refuse, ends the call.
            if (signal != null && channelId.equals(signal.op_id) && !CALL_INVITE.equals(signal.businessID)) {
                if (CALL_REFUSE.equals(signal.businessID)) {
                    Toast.makeText(TRTCVideoCallActivity.this, R.string.video_call_refused, Toast.LENGTH_SHORT).show();
                }
                // Set before hangUp, so no cancel or refuse is sent back for a call the other side
                // has already ended.
                endedByOtherSide = true;
                hangUp();
            }
        }
    };

    /** The call message in msg, or null. */
    private static MyCustomMessage signal(V2TIMMessage msg) {
        // Only custom elements can carry a signal; text and other message types give null.
        if (msg.getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return null;
        }
        try {
            // Malformed JSON makes Gson throw a runtime exception, which is caught below and
            // treated as no signal.
            MyCustomMessage data = Utils.getGson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), MyCustomMessage.class);
            // Custom messages whose businessID lacks the video_call_ prefix are not call signals
            // and give null.
            return data != null && data.businessID != null && data.businessID.startsWith("video_call_") ? data : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The description is what a chat shows of the signal, as InputLayout's "[图片]". */
    private void sendSignal(String businessID, String description) {
        MyCustomMessage signal = new MyCustomMessage();
        signal.businessID = businessID;
        // Every signal carries this call's room id, which the receiver compares with its own
        // channelId.
        signal.op_id = channelId;
        signal.fromUser = myId;
        // content carries the sender's nickname; on the callee's side it becomes the caller's
        // displayed name.
        signal.content = SpUtil.getParam(this, "nickName", "").toString();
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(
                Utils.getGson().toJson(signal).getBytes(StandardCharsets.UTF_8), description, null);
        // With groupID null the message goes to opUser.userId alone; no callback is given for the
        // send result.
        V2TIMManager.getMessageManager().sendMessage(message, opUser.userId, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, null);
    }

    /** Calls the first user of the list. */
    public static void startCallSomeone(Context context, List<UserModel> userModels) {
        Intent intent = new Intent(context, TRTCVideoCallActivity.class);
        // The list must hold at least one user; only the first one is called.
        intent.putExtra("userModel", Utils.getGson().toJson(userModels.get(0)));
        // A context that is not an Activity has no task, so a new task is needed to start the
        // screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private final TRTCCloudListener trtcListener = new TRTCCloudListener() {
        @Override
        public void onEnterRoom(long result) {
            // A negative result means entering the room failed; the call ends, and since it is not
            // connected the other side is sent a cancel or a refuse.
            if (result < 0) {
                Toast.makeText(TRTCVideoCallActivity.this, getResources().getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
                hangUp();
            }
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            // Only the first entry of the expected user counts; re-entries and other user ids are
            // ignored.
            if (!connected && opUser.userId.equals(userId)) {
                connected = true;
                connectedAt = System.currentTimeMillis();
                trtcCloud.startRemoteView(userId, remoteView);
                // Both sides show the timer, but only the caller records the call and schedules
                // the first balance check one minute later.
                handler.post(ticker);
                if (!incoming) {
                    addVideoRecord();
                    handler.postDelayed(minuteCharge, MINUTE);
                }
            }
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            // The other user leaving the room ends the call on this side as well.
            if (opUser.userId.equals(userId)) {
                hangUp();
            }
        }
    };

    /** Shows the call time every second. */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Example: 125000 ms since connectedAt gives 125 s, which is shown as 02:05.
            long seconds = (System.currentTimeMillis() - connectedAt) / 1000;
            tvCallStatus.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Runs on the caller every MINUTE, starting one minute after connecting. It ends the call if
     * the previous answer was -2 and otherwise asks again; for example, a -2 answer to the check
     * at minute 3 ends the call at minute 4.
     */
    private final Runnable minuteCharge = new Runnable() {
        @Override
        public void run() {
            if (balanceRunningOut) {
                hangUp();
                return;
            }
            // The answer arrives later and only sets balanceRunningOut, which the next run then
            // reads.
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
        // Whether the "roomId" extra is present is the only thing that selects the callee form.
        incoming = getIntent().hasExtra("roomId");
        // The caller builds the room id from both user ids and the current milliseconds, so ids 12
        // and 34 give 12_34_ followed by the time, and each call gets a new room.
        channelId = incoming ? getIntent().getStringExtra("roomId") : myId + "_" + opUser.userId + "_" + System.currentTimeMillis();

        remoteView = findViewById(R.id.remote_video_view);
        tvCallStatus = findViewById(R.id.tv_call_status);
        ((TextView) findViewById(R.id.tv_call_name)).setText(opUser.userName);
        tvCallStatus.setText(incoming ? R.string.video_call_incoming : R.string.video_call_waiting);
        findViewById(R.id.tv_hang_up).setOnClickListener(v -> hangUp());
        // Refuse shares hangUp with hang-up; the callee is not connected yet, so a refuse signal
        // is sent.
        findViewById(R.id.tv_refuse).setOnClickListener(v -> hangUp());
        findViewById(R.id.tv_accept).setOnClickListener(v -> {
            findViewById(R.id.ll_answer).setVisibility(View.GONE);
            findViewById(R.id.tv_hang_up).setVisibility(View.VISIBLE);
            // The callee enters the room only on Accept; the caller then sees
            // onRemoteUserEnterRoom and starts charging.
            enterRoom();
        });
        findViewById(R.id.ll_answer).setVisibility(incoming ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_hang_up).setVisibility(incoming ? View.GONE : View.VISIBLE);
        // Registered before any invite is sent so that a quick refuse is not missed; removed in
        // onDestroy.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(signalListener);

        // sharedInstance gives one TRTCCloud for the whole process, so the listener set here is
        // cleared again in onDestroy.
        trtcCloud = TRTCCloud.sharedInstance(this);
        trtcCloud.setListener(trtcListener);
        // The local preview runs in both forms, including while the callee has not yet answered.
        trtcCloud.startLocalPreview(true, findViewById(R.id.local_video_view));
        if (!incoming) {
            enterRoom();
            // The caller enters the room first and then sends the invite carrying this room id.
            sendSignal(CALL_INVITE, "[视频通话邀请]");
        } else if (cancelledRooms.remove(channelId)) {
            endedByOtherSide = true;
            hangUp();
        }
    }

    private void enterRoom() {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.sdkAppId = ProjectConfig.getSDKAPPID();
        params.userId = myId;
        // The UserModel carries the user's own signature (see Utils.callUserIMVideo and INVITE_LISTENER).
        params.userSig = opUser.userSig;
        params.strRoomId = channelId;
        // The result of entering the room arrives in onEnterRoom.
        trtcCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    /**
     * Called only by the caller, once, when the callee enters the room.
     */
    private void addVideoRecord() {
        BaseApplication.retrofit.create(Service.class).addVideoRecord(myId, opUser.userId, channelId)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        if (response.code() != 200 || response.body() == null || response.body().getCode() != 0) {
                            // Without a record the call cannot be charged, so it ends.
                            Toast.makeText(TRTCVideoCallActivity.this, response.body() == null ? response.message() : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            // connected is cleared so that hangUp closes without calling
                            // videoEndCall for a call that was never recorded.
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

    /**
     * Called by minuteCharge on the caller; the answer only sets a flag, and the hang-up happens
     * on the next run.
     */
    private void videoBalanceReminder() {
        BaseApplication.retrofit.create(Service.class).videoBalanceReminder(myId, opUser.userId, channelId)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        // Only code -2 matters; other codes and failures leave the flag off, so
                        // the call goes on and is checked again next minute.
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
        // Removes the ticker and any pending balance check so that neither runs after the call
        // ends.
        handler.removeCallbacksAndMessages(null);
        trtcCloud.stopLocalPreview();
        trtcCloud.stopAllRemoteView();
        trtcCloud.exitRoom();
        // Example: when the callee hangs up a connected call, it closes without settling; the
        // caller then sees it leave the room, and its own hangUp settles the call.
        if (!connected || incoming) {
            // Before an answer, the caller's hang-up cancels the call and the callee's refuses it;
            // a connected call is settled by the caller.
            if (!connected && !endedByOtherSide) {
                sendSignal(incoming ? CALL_REFUSE : CALL_CANCEL, incoming ? "[已拒绝视频通话]" : "[已取消视频通话]");
            }
            finish();
            return;
        }
        showLoading();
        // Only the caller of a connected call gets here; the server settles the call by caller id
        // and room id.
        BaseApplication.retrofit.create(Service.class).videoEndCall(myId, channelId)
                .enqueue(new Callback<VideoEndCallBean>() {
                    @Override
                    public void onResponse(Call<VideoEndCallBean> call, Response<VideoEndCallBean> response) {
                        dismissLoading();
                        // On success the evaluation screen gets the other user, the duration and
                        // the cost as strings, and the whole answer as JSON.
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
                        // The screen closes whatever the answer is, after starting the evaluation
                        // screen when there is one.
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
        // Back does not close the screen directly; it hangs up, and the screen closes when hangUp
        // finishes.
        hangUp();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        // If hangUp never ran, for example when the system destroys the screen, the room is left
        // here instead.
        if (!ending) {
            trtcCloud.exitRoom();
        }
        // Clearing the listener stops room events from reaching this destroyed screen.
        trtcCloud.setListener(null);
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(signalListener);
        super.onDestroy();
    }
}
