/*
 * Connects LiveRoomPlayerActivity's annotated fields to views found under a root view and routes
 * clicks on six of them to the activity's onClick. The one-argument constructor uses the window's
 * decor view as that root. Each lookup is required, so a missing id or wrong view type fails at
 * bind time. unbind clears the fields and listeners and may run only once.
 */
package com.example.paychat.live.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.RainView;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Keeps the target and each clicked view so that unbind can detach the listeners later.
 */
public class LiveRoomPlayerActivity_ViewBinding implements Unbinder {
    private LiveRoomPlayerActivity target;

    /**
     * The six views that get click listeners. They are held only so unbind can clear them.
     */
    private View tvAttentionView;
    private View tvLiveView;
    private View ivLiveComplainView;
    private View ivLiveShareView;
    private View ivLiveGiftView;
    private View ivLiveCloseView;

    public LiveRoomPlayerActivity_ViewBinding(LiveRoomPlayerActivity target) {
        // Uses the decor view, so the lookups search the whole window content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public LiveRoomPlayerActivity_ViewBinding(final LiveRoomPlayerActivity target, View source) {
        this.target = target;

        View view;
        // Finds and casts in one step. The quoted text names the field in the error raised when
        // the view is absent.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        // Views with a click handler are found first, then cast, stored and given a listener, so
        // the stored view is the one that receives clicks.
        view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
        target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
        tvAttentionView = view;
        // The debouncing listener drops rapid repeat clicks. doClick forwards the view itself, so
        // onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlLiveUser = Utils.findRequiredViewAsType(source, R.id.rl_live_user, "field 'rlLiveUser'", RelativeLayout.class);
        target.rvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'rvFans'", RecyclerView.class);
        target.tvViewerNum = Utils.findRequiredViewAsType(source, R.id.tv_viewer_num, "field 'tvViewerNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onClick'");
        target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
        tvLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivLiveChangeCamera = Utils.findRequiredViewAsType(source, R.id.iv_live_change_camera, "field 'ivLiveChangeCamera'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_live_complain, "field 'ivLiveComplain' and method 'onClick'");
        target.ivLiveComplain = Utils.castView(view, R.id.iv_live_complain, "field 'ivLiveComplain'", ImageView.class);
        ivLiveComplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_share, "field 'ivLiveShare' and method 'onClick'");
        target.ivLiveShare = Utils.castView(view, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
        ivLiveShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_gift, "field 'ivLiveGift' and method 'onClick'");
        target.ivLiveGift = Utils.castView(view, R.id.iv_live_gift, "field 'ivLiveGift'", ImageView.class);
        ivLiveGiftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_live_close, "field 'ivLiveClose' and method 'onClick'");
        target.ivLiveClose = Utils.castView(view, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
        ivLiveCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The views from here on are bound as fields only and get no click listener.
        target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RainView.class);
        target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
        target.vvLiveVideo = Utils.findRequiredViewAsType(source, R.id.vv_live_video, "field 'vvLiveVideo'", TXCloudVideoView.class);
        target.ivLiveReset = Utils.findRequiredViewAsType(source, R.id.iv_live_reset, "field 'ivLiveReset'", ImageView.class);
        target.ivLiveBeauty = Utils.findRequiredViewAsType(source, R.id.iv_live_beauty, "field 'ivLiveBeauty'", ImageView.class);
    }

    @Override
    public void unbind() {
        LiveRoomPlayerActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity keeps no references to views after unbinding.
        target.ivAvatar = null;
        target.tvName = null;
        target.tvFans = null;
        target.tvAttention = null;
        target.rlLiveUser = null;
        target.rvFans = null;
        target.tvViewerNum = null;
        target.tvLive = null;
        target.ivLiveChangeCamera = null;
        target.ivLiveComplain = null;
        target.ivLiveShare = null;
        target.ivLiveGift = null;
        target.ivLiveClose = null;
        target.rvGift = null;
        target.flContainer = null;
        target.vvLiveVideo = null;
        target.ivLiveReset = null;
        target.ivLiveBeauty = null;
        // Removes each listener before dropping the reference, so those views no longer call back
        // into the activity.
        tvAttentionView.setOnClickListener(null);
        tvAttentionView = null;
        tvLiveView.setOnClickListener(null);
        tvLiveView = null;
        ivLiveComplainView.setOnClickListener(null);
        ivLiveComplainView = null;
        ivLiveShareView.setOnClickListener(null);
        ivLiveShareView = null;
        ivLiveGiftView.setOnClickListener(null);
        ivLiveGiftView = null;
        ivLiveCloseView.setOnClickListener(null);
        ivLiveCloseView = null;
    }
}
