/*
 * Runs the anchor's side of a live room. It reads push addresses from the launching intent, sets
 * up the video pusher, the chat and a horizontal fans strip, then polls room details every five
 * seconds and redraws the header from each reply. Presenter results come back through the
 * ILiveRoomView callbacks, which store the latest LiveRoomDetail. That stored detail decides
 * whether the close button tears the room down or simply finishes. Lifecycle calls are forwarded
 * to LiveRoomAnchorView, onDestroy stops the polling timer, and owner or viewer controls are
 * chosen by comparing the room's customer id with the logged-in user.
 */
package com.example.paychat.live.view;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.adapter.FansListAdapter;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.RoomExpense;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.live.bean.AudienceList;
import com.example.paychat.live.bean.LiveEnd;
import com.example.paychat.live.bean.LiveRoomClose;
import com.example.paychat.live.bean.LiveRoomDetail;
import com.example.paychat.live.bean.LiveRoomPushData;
import com.example.paychat.live.im.interfaces.LiveRoomCallback;
import com.example.paychat.live.interfaces.ILiveRoomExpenseView;
import com.example.paychat.live.interfaces.ILiveRoomPresenter;
import com.example.paychat.live.interfaces.ILiveRoomView;
import com.example.paychat.live.presenter.LiveRoomPresenter;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.util.Utils;
import com.example.paychat.view.RainView;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 主播辅播
 */
public class LiveRoomAnchorActivity extends BaseActivity implements ILiveRoomView, ILiveRoomExpenseView, View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call
     * and again after the binding is unbound.
     */
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.rl_live_user)
    RelativeLayout rlLiveUser;
    @BindView(R.id.rv_fans)
    RecyclerView rvFans;
    @BindView(R.id.tv_viewer_num)
    TextView tvViewerNum;
    @BindView(R.id.tv_live)
    TextView tvLive;
    @BindView(R.id.iv_live_change_camera)
    ImageView ivLiveChangeCamera;
    @BindView(R.id.iv_live_complain)
    ImageView ivLiveComplain;
    @BindView(R.id.iv_live_share)
    ImageView ivLiveShare;
    @BindView(R.id.iv_live_gift)
    ImageView ivLiveGift;
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.rv_gift)
    RainView rvGift;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.iv_live_reset)
    ImageView ivLiveReset;
    @BindView(R.id.iv_live_beauty)
    ImageView ivLiveBeauty;
    /**
     * Polling period in milliseconds for startTime; 5 * 1000 means one room-detail request every
     * five seconds.
     */
    private int loopTime = 5 * 1000;
    private String roomId;
    private LayoutInflater inflater;
    private LiveRoomAnchorView liveRoomAnchorView;
    private LiveRoomChat liveRoomChat;
    /**
     * Holds the latest detail from roomDetailed and stays null until the first reply arrives; the
     * close button checks it to choose between a full room close and a plain finish.
     */
    private LiveRoomDetail liveRoomDetail;
    private Timer checkTimer;
    private ILiveRoomPresenter liveRoomPresenter;
    private LiveRoomPushData liveRoomPushData;
    /**
     * The root inflated in onCreate is handed to LiveRoomChat and LiveRoomAnchorView so they can
     * find their own views inside the same layout.
     */
    private View contentView;
    //粉丝列表
    private List<AudienceList> audienceLists;
    /**
     * The adapter shares the audienceLists instance, so roomDetailed refreshes the strip by
     * clearing and refilling that list in place rather than replacing it.
     */
    private FansListAdapter fansListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        // The inflated root is kept in contentView as it is set, and ButterKnife.bind has to
        // follow setContentView so the ids exist; initView then relies on the bound views.
        setContentView(contentView = inflater.inflate(R.layout.activity_live_room, null));
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Creates a java.util.Timer whose first run fires at once and then every loopTime ms. The task
     * runs on the timer's own thread and asks the presenter for room details, and the reply lands
     * in roomDetailed.
     */
    public void startTime() {
        checkTimer = new Timer();
        checkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (null != liveRoomPresenter) {
                    liveRoomPresenter.roomDetailed(LiveRoomAnchorActivity.this, roomId);
                }
            }
        }, 0, loopTime);
    }

    /**
     * 关闭定时器任务
     */
    public void stopTime() {
        // Nulling the field after cancel turns any later call, such as the one in onDestroy, into
        // a no-op.
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    @OnClick({R.id.iv_live_gift, R.id.tv_live, R.id.iv_live_change_camera, R.id.iv_live_close, R.id.iv_live_reset, R.id.iv_live_share,R.id.iv_live_beauty})
    @Override
    public void onClick(View v) {
        // Ids arrive from the ButterKnife bindings and from any view that sets this activity as
        // its listener; an id with no case, such as iv_live_gift, falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_live_close:
                // Once details are loaded, closing leaves the chat room, stops pushing and asks
                // the server to close the room, and the finish popup appears only when roomClose
                // calls back. Before the first detail reply the activity just finishes.
                if(liveRoomDetail!=null) {
                    if(liveRoomChat!=null){
                        liveRoomChat.leaveRoom(new LiveRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                Log.d("gmkj", "销毁直播间:" + code  + "," + msg);
                            }
                        });
                    }
                    if(liveRoomAnchorView!=null){
                        liveRoomAnchorView.stopPush();
                    }
                    // The presenter's reply arrives in roomClose, which opens the finish popup
                    // through openAnchorClose.
                    liveRoomPresenter.roomClose(this, roomId);
                }else {
                    finish();
                }
                break;
            case R.id.iv_live_reset:
                if (null != liveRoomAnchorView) {
                    // togglePush returns the new push state, and that state picks the reset icon:
                    // true shows the starting image.
                    refreshView(liveRoomAnchorView.togglePush());
                }
                break;
            case R.id.iv_live_share:
                // The share link is fetched first and then shared together with roomId; a failed
                // fetch does nothing.
                Utils.getShareUrl(this, new CallbackListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Utils.shareUrl(getActivity(), data, roomId);
                    }

                    @Override
                    public void onFail(Object data) {

                    }
                });
                break;
            // tv_confirm is not in the @OnClick list, so it reaches here only from a view that
            // registers this activity as its listener, as openAnchorClose does when it builds
            // LiveFinishView.
            case R.id.tv_confirm:
                finish();
                break;
            case R.id.tv_live:
                // liveRoomChat is assigned unconditionally in initView during onCreate, so it
                // exists by the time this button can be tapped.
                liveRoomChat.showInputMsgDialog();
                break;
            case R.id.iv_live_change_camera:
                if (null != liveRoomAnchorView) {
                    liveRoomAnchorView.switchCamera();
                }
                break;
            case R.id.iv_live_beauty:
                if (null != liveRoomAnchorView) {
                    liveRoomAnchorView.showBeautyPanel();
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        // The room id and push addresses come from the launching intent. Without a pushData JSON
        // extra, the single pushUrl fills the push field and all four play fields; otherwise Gson
        // parses the JSON into LiveRoomPushData.
        if (getIntent() != null) {
            roomId = getIntent().getStringExtra("roomId");
            if (TextUtils.isEmpty(getIntent().getStringExtra("pushData"))) {
                liveRoomPushData = new LiveRoomPushData();
                liveRoomPushData.setUrl_push(getIntent().getStringExtra("pushUrl"));
                liveRoomPushData.setUrl_play_acc(getIntent().getStringExtra("pushUrl"));
                liveRoomPushData.setUrl_play_flv(getIntent().getStringExtra("pushUrl"));
                liveRoomPushData.setUrl_play_hls(getIntent().getStringExtra("pushUrl"));
                liveRoomPushData.setUrl_play_rtmp(getIntent().getStringExtra("pushUrl"));
            } else {
                liveRoomPushData = Utils.getGson().fromJson(getIntent().getStringExtra("pushData"), LiveRoomPushData.class);
            }
            Log.d("gmkj", "推流地址:" + liveRoomPushData);
        } else {
            finish();
        }
        //聊天信息
        liveRoomChat = new LiveRoomChat(this, contentView, roomId, true);
        liveRoomChat.setSendGiftListener(new CallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
            // data is expected as "giftId,giftName". A value with no comma throws
            // ArrayIndexOutOfBoundsException when index 1 is read. With empty data, giftId stays ""
            // and the rain key becomes just "yb".
            String giftId="";
            if(!TextUtils.isEmpty(data)){
                giftId= data.split(",")[0];
                String giftName= data.split(",")[1];
            }
                // Example: data "12,Rose" splits so that giftId is "12", and the rain key becomes
                // "yb12".
                Utils.showGiftRain(getActivity(),rvGift,"yb"+giftId);
            }

            @Override
            public void onFail(Object data) {
            }
        });
        //粉丝列表
        audienceLists = new ArrayList<>();
        fansListAdapter = new FansListAdapter(getActivity(), audienceLists);
        rvFans.setAdapter(fansListAdapter);
        // A horizontal, non-reversed layout shows the fans as a single row.
        rvFans.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        //请求直播间接口(直播间数据)
        liveRoomPresenter = new LiveRoomPresenter(this);
        // One detail request goes out here, and startTime's first tick also runs with no delay, so
        // two requests are sent at start.
        liveRoomPresenter.roomDetailed(this, roomId);
        //直播间视频
        liveRoomAnchorView = new LiveRoomAnchorView(this, contentView, liveRoomPushData);
        // init() runs right after construction, which is before onResume forwards resume to the
        // view.
        liveRoomAnchorView.init();
        startTime();
    }

    /**
     * Presenter callback for every detail request, both the first call in initView and each timer
     * tick. It stores the detail for the close button, picks owner or viewer controls, and redraws
     * the avatar, name, fans, viewer count and audience strip.
     */
    @Override
    public void roomDetailed(BaseModel<LiveRoomDetail> data) {
        Log.d("gmkj", "获取详情2");
        LiveRoomDetail anchorData = data.getData();
        liveRoomDetail = anchorData;
        // Both ids are turned into strings before comparing, so a numeric 42 and a string "42"
        // match; a match means this user owns the room and gets the owner controls.
        initView(("" + anchorData.getCustomer_id()).equals("" + Utils.getUserData(getActivity()).getCustomerId()));
        Utils.loadImage(getActivity(), anchorData.getPhoto(), ivAvatar, 1);
        tvName.setText(anchorData.getNick_name());
        tvFans.setText(anchorData.getFans_cnt() + "");
        // is_attention is a String, so it never equals the Integer 0 and the label always shows
        // "focused". A null value throws here.
        tvAttention.setText(getResources().getString(anchorData.getIs_attention().equals(0) ? R.string.filter_attention : R.string.focused));
        // Every underscore in the audience_num_ string is replaced by the count: with 15 viewers
        // each "_" becomes "15".
        tvViewerNum.setText(getResources().getString(R.string.audience_num_).replace("_", anchorData.getRoom_audience_cnt() + ""));
        // Clearing and then calling addAll keeps the same list object the adapter holds, and
        // notifyDataSetChanged redraws the whole strip.
        audienceLists.clear();
        audienceLists.addAll(data.getData().getAudienceList());
        fansListAdapter.notifyDataSetChanged();
    }

    @Override
    public void roomClose(BaseModel<LiveRoomClose> data) {
        // This is the reply to the roomClose request sent from the close button.
        openAnchorClose(data.getData());
    }

    @Override
    public void roomLeave() {
        finish();
    }

    @Override
    public void roomExpense(BaseModel<RoomExpense> data) {

    }

    @Override
    public void liveEnd(LiveEnd data) {

    }

    /**
     * @param isAnchor 是否是房主
     */
    private void initView(boolean isAnchor) {
        // The owner (isAnchor true) gets camera switch, reset and beauty, and loses the follow
        // label, complain and gift buttons; a viewer gets the reverse, and the share icon changes
        // with the role.
        int viewerVisibility = isAnchor ? View.GONE : View.VISIBLE;
        tvAttention.setVisibility(viewerVisibility);
        ivLiveComplain.setVisibility(viewerVisibility);
        ivLiveChangeCamera.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        ivLiveGift.setVisibility(viewerVisibility);
        ivLiveReset.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        ivLiveBeauty.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        ivLiveShare.setImageResource(isAnchor ? R.mipmap.icon_share_2 : R.mipmap.icon_live_room_share);
    }

    //关闭直播
    private void openAnchorClose(LiveRoomClose anchorClose) {
        // A null close result shows nothing and leaves the loading indicator untouched.
        if (null == anchorClose) return;
        dismissLoading();
        // The finish view gets this activity as its click listener, so its clicks come back into
        // onClick; the popup is opened with flContainer passed to Utils.openPopWindow.
        View popupView = inflater.inflate(R.layout.view_finish_live, null);
        LiveFinishView liveFinishView = new LiveFinishView(this, popupView);
        liveFinishView.setAnchorView(anchorClose);
        liveFinishView.setOnClickListener(this);
        Utils.openPopWindow(this, flContainer, popupView, true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The video view follows the activity lifecycle: resume here, pause in onPause, and
        // onDestroy when the activity is destroyed.
        if (null != liveRoomAnchorView) {
            liveRoomAnchorView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != liveRoomAnchorView) {
            liveRoomAnchorView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer ends the five-second detail requests for this screen.
        stopTime();
        if (null != liveRoomAnchorView) {
            liveRoomAnchorView.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != liveRoomAnchorView) {
            // Runs when the system delivers a configuration change to this activity instead of
            // recreating it, and lets the video view reapply its rotation.
            liveRoomAnchorView.setRotationForActivity();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is first offered to the video view. Its result is ignored, so normal
        // dispatch to the buttons still happens.
        if(null!=liveRoomAnchorView)liveRoomAnchorView.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Called with the push state returned by togglePush.
     */
    public void refreshView(boolean start) {
        ivLiveReset.setImageResource(start ? R.mipmap.icon_live_room_reset_starting : R.mipmap.icon_live_room_reset_stopping);
    }
}
