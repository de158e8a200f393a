/*
 * Runs the viewer's screen for a live room. It plays a stream, refreshes room details on a timer,
 * and shows the host header, the audience strip and the controls for follow, report, share, gifts,
 * chat and leaving. onCreate inflates and binds the layout, then initView reads roomId and playUrl
 * from the Intent and builds the chat, the player and four presenters. The presenters answer
 * through the view-interface methods below. Shared state: liveRoomDetail is replaced on each poll
 * and read by the click handlers, and gifts is filled by getGiftList and read by the gift popup.
 */
package com.example.paychat.live.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.example.paychat.bean.Gift;
import com.example.paychat.bean.PostGiftBean;
import com.example.paychat.bean.RelationData;
import com.example.paychat.bean.RoomExpense;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.live.bean.AudienceList;
import com.example.paychat.live.bean.LiveEnd;
import com.example.paychat.live.bean.LiveRoomClose;
import com.example.paychat.live.bean.LiveRoomDetail;
import com.example.paychat.live.im.bean.TXUserInfo;
import com.example.paychat.live.im.interfaces.LiveRoomCallback;
import com.example.paychat.live.interfaces.ILiveRoomExpensePresenter;
import com.example.paychat.live.interfaces.ILiveRoomExpenseView;
import com.example.paychat.live.interfaces.ILiveRoomPresenter;
import com.example.paychat.live.interfaces.ILiveRoomView;
import com.example.paychat.live.presenter.LiveRoomExpensePresenter;
import com.example.paychat.live.presenter.LiveRoomPresenter;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.interfaces.IGiftPresenter;
import com.example.paychat.main.interfaces.IGiftView;
import com.example.paychat.main.interfaces.IRelationPresenter;
import com.example.paychat.main.interfaces.IRelationView;
import com.example.paychat.main.presenter.GiftPresenter;
import com.example.paychat.main.presenter.RelationPresenter;
import com.example.paychat.main.view.SendGiftView;
import com.example.paychat.my.ReportActivity;
import com.example.paychat.util.Utils;
import com.example.paychat.view.RainView;
import com.example.zhouwei.library.CustomPopWindow;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as the view of the room, expense, gift and relation presenters, so each overridden callback
 * below is one server answer applied to the screen.
 */
public class LiveRoomPlayerActivity extends BaseActivity implements ILiveRoomView, ILiveRoomExpenseView,
        IGiftView, View.OnClickListener, IRelationView {
    private LayoutInflater inflater;

    private ILiveRoomPresenter liveRoomPresenter;
    /**
     * Latest room detail from the server. It is null until the first roomDetailed callback, which
     * is why the click handlers check it before use.
     */
    private LiveRoomDetail liveRoomDetail;
    private String roomId;
    private Timer checkTimer;
    /**
     * Polling period in milliseconds used by startTime: 10000 means one room-detail request every
     * 10 seconds.
     */
    private int loopTime = 10000;

    /**
     * Gift catalogue filled in place by getGiftList. showGiftList reads it, and the send listener
     * indexes into it by the position it receives.
     */
    private List<Gift> gifts;
    private IGiftPresenter giftPresenter;

    private List<AudienceList> audienceLists;
    private FansListAdapter fansListAdapter;

    private ILiveRoomExpensePresenter liveRoomExpensePresenter;
    private IRelationPresenter relationPresenter;

    private LiveRoomChat liveRoomChat;

    private String playUrl;

    private View contentView;

    private LiveRoomPlayerView liveRoomPlayerView;

    private SendGiftView sendGiftView;
    /**
     * Created together with sendGiftView on the first gift click that has gifts, then reused.
     * getGift dismisses it after a send succeeds.
     */
    private CustomPopWindow sendGiftViewPopWindow;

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
    @BindView(R.id.vv_live_video)
    TXCloudVideoView vvLiveVideo;
    @BindView(R.id.iv_live_reset)
    ImageView ivLiveReset;
    @BindView(R.id.iv_live_beauty)
    ImageView ivLiveBeauty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated root is kept so it can be handed to LiveRoomChat and LiveRoomPlayerView,
        // and later used as the parent for inflating.
        inflater = LayoutInflater.from(this);
        contentView = inflater.inflate(R.layout.activity_live_room, null);
        setContentView(contentView);
        // Binding must follow setContentView so the lookups find the views. initView then relies
        // on the bound fields such as rvFans.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Schedules a java.util.Timer whose first run is immediate and which then repeats every
     * loopTime ms. Only the newest Timer is kept in checkTimer, so calling this twice without
     * stopTime leaves the earlier one running.
     */
    public void startTime() {
        checkTimer = new Timer();
        checkTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (liveRoomPresenter != null) {
                    // Runs on the Timer's background thread, so the outer activity is passed
                    // explicitly as the caller.
                    liveRoomPresenter.roomDetailed(LiveRoomPlayerActivity.this, roomId);
                }
            }
        }, 0, loopTime);
    }

    /**
     * Cancels the polling and clears the field. A repeat call, such as from the isClose handling
     * and then from onDestroy, does nothing.
     */
    public void stopTime() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    /**
     * Only the ids listed here get this listener through the binding. iv_avatar is never bound,
     * and tv_confirm and iv_add_attention reach it only through LiveFinishView.
     */
    @OnClick({R.id.tv_attention, R.id.iv_live_complain, R.id.iv_live_share, R.id.iv_live_gift,
            R.id.iv_live_close, R.id.tv_live})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_attention:
            case R.id.tv_attention:
                if (liveRoomDetail != null) {
                    // is_attention is a string flag. "0" (not following) sends bind type "1" to
                    // follow, and "1" sends "2" to unfollow; any other value sends nothing.
                    // bindRelation flips the flag when the answer arrives.
                    switch (liveRoomDetail.getIs_attention()) {
                        case "0":
                            relationPresenter.bindRelation(this, liveRoomDetail.getCustomer_id() + "", "1");
                            break;
                        case "1":
                            relationPresenter.bindRelation(this, liveRoomDetail.getCustomer_id() + "", "2");
                            break;
                    }
                }
                break;
            case R.id.iv_avatar:
                if (liveRoomDetail != null) {
                    Utils.goToUserPage(this, liveRoomDetail.getCustomer_id() + "", liveRoomDetail.getNick_name());
                }
                // The player is closed after the user page is started, and also when no detail was
                // loaded yet.
                finish();
                break;
            case R.id.iv_live_close:
                if (liveRoomChat != null) {
                    // Close leaves the chat room and stops playback, then asks the server to
                    // leave. The activity finishes only later, in the roomLeave callback.
                    liveRoomChat.leaveRoom(new LiveRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            Log.d("gmkj", "销毁直播间:" + code + "," + msg);
                        }
                    });
                }
                if (liveRoomPlayerView != null) {
                    liveRoomPlayerView.stopPlay();
                }
                liveRoomPresenter.roomLeave(this, roomId);
                break;
            case R.id.tv_confirm:
                finish();
                break;
            case R.id.iv_live_complain:
                if (liveRoomDetail != null) {
                    // The report screen receives the host's customer id as a string under the
                    // "opCustomerId" extra.
                    Intent intent = new Intent(getActivity(), ReportActivity.class);
                    intent.putExtra("opCustomerId", liveRoomDetail.getCustomer_id() + "");
                    startActivity(intent);
                }
                break;
            case R.id.iv_live_gift:
                showGiftList(view);
                break;
            case R.id.iv_live_share:
                // The share URL is fetched asynchronously, then passed with roomId to
                // Utils.shareUrl. A failure is ignored.
                Utils.getShareUrl(this, new CallbackListener<String>() {
                    @Override
                    public void onSuccess(String url) {
                        Utils.shareUrl(getActivity(), url, roomId);

                    }

                    @Override
                    public void onFail(Object o) {

                    }
                });
                break;
            case R.id.tv_live:
                liveRoomChat.showInputMsgDialog();
                break;
        }
    }

    /**
     * Builds the screen in a fixed order: intent extras, chat, the audience adapter, the
     * presenters with the first detail and gift-list requests, the player, then polling. The
     * adapter is attached before any detail can arrive, so roomDetailed only refills its list.
     */
    private void initView() {
        if (getIntent() != null) {
            roomId = getIntent().getStringExtra("roomId");
            playUrl = getIntent().getStringExtra("playUrl");
        } else {
            finish();
        }
        liveRoomChat = new LiveRoomChat(this, contentView, roomId, false);
        liveRoomChat.setSendGiftListener(new CallbackListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Gift messages arrive as "id,name" and only the id is used, prefixed with "yb".
                // For "12,Rose" the key passed to showGiftRain is "yb12"; empty data gives "yb".
                String giftId = "";
                if (!TextUtils.isEmpty(data)) {
                    giftId = data.split(",")[0];
                    String giftName = data.split(",")[1];
                }
                Utils.showGiftRain(getActivity(), rvGift, "yb" + giftId);
            }

            @Override
            public void onFail(Object o) {

            }
        });
        gifts = new ArrayList<>();
        audienceLists = new ArrayList<>();
        fansListAdapter = new FansListAdapter(getActivity(), audienceLists);
        rvFans.setAdapter(fansListAdapter);
        // audienceLists is the adapter's backing list, shown as a horizontal strip.
        rvFans.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        liveRoomExpensePresenter = new LiveRoomExpensePresenter(this);
        liveRoomPresenter = new LiveRoomPresenter(this);
        liveRoomPresenter.roomDetailed(this, roomId);
        relationPresenter = new RelationPresenter(this);
        giftPresenter = new GiftPresenter(this);
        giftPresenter.getGiftList(this);

        liveRoomPlayerView = new LiveRoomPlayerView(this, contentView, playUrl);
        // When the player reports the stream ended, end-of-live data is requested from the server.
        // It comes back through liveEnd, which shows the finish popup.
        liveRoomPlayerView.setLiveEndListener(new CallbackListener() {
            @Override
            public void onSuccess(Object o) {
                liveRoomPresenter.liveEnd(LiveRoomPlayerActivity.this, roomId);
            }

            @Override
            public void onFail(Object o) {

            }
        });
        // Polling starts right after the direct request above, and its first run is immediate too.
        startTime();
    }

    /**
     * Applies each poll answer. It stores the detail, applies the viewer layout, and fills the
     * host header, follow label, audience count and list. When allowWatch is 0 it shows a pay
     * prompt whose pay button requests a room expense and whose other button closes the screen.
     * When isClose is 1 it ends the live view.
     */
    @Override
    public void roomDetailed(BaseModel<LiveRoomDetail> liveRoomDetailBaseModel) {
        liveRoomDetail = liveRoomDetailBaseModel.getData();
        initView(false);
        Utils.loadImage(getActivity(), liveRoomDetail.getPhoto(), ivAvatar, 1);
        tvName.setText(liveRoomDetail.getNick_name());
        tvFans.setText(liveRoomDetail.getFans_cnt() + "");
        tvAttention.setText(getResources().getString(liveRoomDetail.getIs_attention().equals("0") ?
                R.string.filter_attention : R.string.focused));
        // The "_" in audience_num_ is replaced by the count, so a count of 35 puts "35" in its
        // place.
        tvViewerNum.setText(getResources().getString(R.string.audience_num_).replace("_", liveRoomDetail.getRoom_audience_cnt() + ""));
        // This check runs on every poll, so while allowWatch stays 0 the prompt can be shown again
        // at each 10-second refresh.
        if(liveRoomDetail.getAllowWatch() == 0){
            // The "_" in the hint is replaced by the price followed by the app_currency text.
            Utils.showFriendlyReminderDialog(getActivity(), getResources().getString(R.string.live_room_free_time_over_hint_title),
                    getResources().getString(R.string.live_room_free_time_over_hint).replace("_", liveRoomDetail.getPrice() + getResources().getString(R.string.app_currency)),
                    getResources().getString(R.string.pay), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    liveRoomExpensePresenter.roomExpense(LiveRoomPlayerActivity.this, roomId + "");
                }
            },"", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
        }
        // Clear then addAll keeps the same list object the adapter holds, so notifyDataSetChanged
        // redraws the new audience.
        audienceLists.clear();
        audienceLists.addAll(liveRoomDetailBaseModel.getData().getAudienceList());
        fansListAdapter.notifyDataSetChanged();
        // isClose() of 1 ends playback and stops the polling, so later polls stack no more
        // finish popups.
        if (liveRoomDetailBaseModel.getData().isClose() == 1) {
            stopTime();
            if (liveRoomPresenter != null) {
                liveRoomPresenter.liveEnd(this, roomId);
            }
            if (liveRoomPlayerView != null) {
                liveRoomPlayerView.stopPlay();
            }
        }
    }

    @Override
    public void roomClose(BaseModel<LiveRoomClose> liveRoomCloseBaseModel) {

    }

    /**
     * Shows the end-of-live summary in a popup over flContainer, with this activity as the click
     * listener of the finish layout.
     */
    @Override
    public void liveEnd(LiveEnd liveEnd) {
        View view = inflater.inflate(R.layout.view_finish_live, null);
        LiveFinishView liveFinishView = new LiveFinishView(this, view);
        liveFinishView.setLiveEndView(liveEnd);
        liveFinishView.setOnClickListener(this);
        Utils.openPopWindow(this, flContainer, view, true, false);
    }

    /**
     * Reached once the server answers a leave request from the close button or back.
     */
    @Override
    public void roomLeave() {
        finish();
    }

    @Override
    public void roomExpense(BaseModel<RoomExpense> roomExpenseBaseModel) {

    }

    /**
     * Called with false on this viewer path. It shows the follow, report and gift controls, hides
     * the camera, reset and beauty ones, and picks the viewer share icon. INVISIBLE keeps the
     * follow button's space, unlike GONE.
     */
    private void initView(boolean isAnchor) {
        tvAttention.setVisibility(isAnchor ? View.INVISIBLE : View.VISIBLE);
        ivLiveComplain.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        ivLiveChangeCamera.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        ivLiveGift.setVisibility(isAnchor ? View.GONE : View.VISIBLE);
        ivLiveReset.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        ivLiveBeauty.setVisibility(isAnchor ? View.VISIBLE : View.GONE);
        ivLiveShare.setImageResource(isAnchor ? R.mipmap.icon_share_2 : R.mipmap.icon_live_room_share);
    }

    /**
     * After a send succeeds, broadcasts "id,name" to the room, shows the same message locally as
     * sent by the current user, plays the rain, updates the stored balance from the two balances
     * in the answer, and dismisses the popup.
     */
    @Override
    public void getGift(PostGiftBean postGiftBean) {
        liveRoomChat.sendGift(postGiftBean.getData().getGiftId() + "," + postGiftBean.getData().getGiftName());
        TXUserInfo txUserInfo = new TXUserInfo();
        txUserInfo.setUserId(Utils.getUserId(getActivity()));
        liveRoomChat.handleGiftMsg(txUserInfo, postGiftBean.getData().getGiftId() + "," + postGiftBean.getData().getGiftName());
        Utils.showGiftRain(getActivity(), rvGift, "yb" + postGiftBean.getData().getGiftId());
        Utils.updateUserBalance(getActivity(), postGiftBean.getData().getBal().getGains_bal() +
                postGiftBean.getData().getBal().getRecharge_bal());
        sendGiftViewPopWindow.dissmiss();
    }

    @Override
    public void getGiftList(List<Gift> data) {
        gifts.clear();
        gifts.addAll(data);
    }

    /**
     * With an empty catalogue a click only requests the list, so the user must click again once
     * getGiftList has filled it. The first click with gifts builds the popup and SendGiftView
     * together. Later clicks refresh the gifts and reshow the popup at the bottom.
     */
    private void showGiftList(View view) {
        if (gifts.isEmpty()) {
            giftPresenter.getGiftList(this);
        } else {
            if (sendGiftView == null && sendGiftViewPopWindow == null) {
                View popwindowLayout = inflater.inflate(R.layout.popwindow_layout_giftall, null);
                sendGiftViewPopWindow = Utils.openPopWindow(getActivity(), view, popwindowLayout, true);
                sendGiftView = new SendGiftView(getActivity(), popwindowLayout, sendGiftViewPopWindow);
                sendGiftView.setGifts(gifts);
                sendGiftView.setSendGiftListener(new CallbackListener<Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        // The listener gets a position in gifts and sends one gift of that id to
                        // the host in this room. For position 2 it sends gifts.get(2).getId().
                        giftPresenter.sendGift(LiveRoomPlayerActivity.this, liveRoomDetail.getCustomer_id() + "", gifts.get(data).getId() + "", 1, roomId);
                    }

                    @Override
                    public void onFail(Object o) {

                    }
                });
            } else {
                sendGiftView.setGifts(gifts);
                sendGiftViewPopWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Stops polling so no Timer task reaches the presenter after the screen is gone, then releases
     * the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTime();
        if (liveRoomPlayerView != null) {
            liveRoomPlayerView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (liveRoomPlayerView != null) {
            liveRoomPlayerView.stopPlay();
        }
        // Back leaves the chat room and the server's room as the close button does, but closes
        // at once instead of waiting for the server's answer (so no loading dialog is shown).
        if (liveRoomChat != null) {
            liveRoomChat.leaveRoom(null);
        }
        super.onBackPressed();
        // Leaving is requested after super.onBackPressed has begun finishing. The roomLeave
        // callback then calls finish again.
        liveRoomPresenter.roomLeave(this, roomId);
    }

    /**
     * Applies the answer to a follow request: bind type 1 marks following and 2 not following. The
     * label is then redrawn with the same rule as roomDetailed. The next poll replaces
     * liveRoomDetail anyway.
     */
    @Override
    public void bindRelation(RelationData relationData) {
        switch (relationData.getBindType()) {
            case 1:
                liveRoomDetail.setIs_attention("1");
                break;
            case 2:
                liveRoomDetail.setIs_attention("0");
                break;
        }
        tvAttention.setText(getResources().getString(liveRoomDetail.getIs_attention().equals("0") ?
                R.string.filter_attention : R.string.focused));
    }
}
