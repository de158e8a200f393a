/*
 * ButterKnife binding for LiveRoomAnchorActivity. The constructor looks up each view under a root,
 * requires it to exist with the declared type, and stores it in the activity's fields. Seven
 * clickable views get a DebouncingOnClickListener that forwards to target.onClick, and their
 * references are kept so that unbind can detach those listeners. unbind clears every field and may
 * run only once.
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

public class LiveRoomAnchorActivity_ViewBinding implements Unbinder {
  /**
   * This stays non-null from construction until unbind, and unbind uses it to detect a second
   * call.
   */
  private LiveRoomAnchorActivity target;

  /**
   * These references are held only so unbind can remove the click listeners the views received.
   */
  private View tvLiveView;
  private View changeCameraView;
  private View shareView;
  private View giftView;
  private View closeView;
  private View resetView;
  private View beautyView;

  public LiveRoomAnchorActivity_ViewBinding(LiveRoomAnchorActivity target) {
    // Uses the window's decor view as root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public LiveRoomAnchorActivity_ViewBinding(final LiveRoomAnchorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException with the quoted field description if the
    // id is absent, and it also fails if the view has a different type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    target.rlLiveUser = Utils.findRequiredViewAsType(source, R.id.rl_live_user, "field 'rlLiveUser'", RelativeLayout.class);
    target.rvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'rvFans'", RecyclerView.class);
    target.tvViewerNum = Utils.findRequiredViewAsType(source, R.id.tv_viewer_num, "field 'tvViewerNum'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once, cast into the field,
    // remembered for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_live, "field 'tvLive' and method 'onClick'");
    target.tvLive = Utils.castView(view, R.id.tv_live, "field 'tvLive'", TextView.class);
    tvLiveView = view;
    // DebouncingOnClickListener drops further clicks until the re-enable it posts to the main
    // thread runs, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_change_camera, "field 'ivLiveChangeCamera' and method 'onClick'");
    target.ivLiveChangeCamera = Utils.castView(view, R.id.iv_live_change_camera, "field 'ivLiveChangeCamera'", ImageView.class);
    changeCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_live_complain is bound as a field only and gets no click listener.
    target.ivLiveComplain = Utils.findRequiredViewAsType(source, R.id.iv_live_complain, "field 'ivLiveComplain'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_live_share, "field 'ivLiveShare' and method 'onClick'");
    target.ivLiveShare = Utils.castView(view, R.id.iv_live_share, "field 'ivLiveShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_gift, "field 'ivLiveGift' and method 'onClick'");
    target.ivLiveGift = Utils.castView(view, R.id.iv_live_gift, "field 'ivLiveGift'", ImageView.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_close, "field 'ivLiveClose' and method 'onClick'");
    target.ivLiveClose = Utils.castView(view, R.id.iv_live_close, "field 'ivLiveClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RainView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_live_reset, "field 'ivLiveReset' and method 'onClick'");
    target.ivLiveReset = Utils.castView(view, R.id.iv_live_reset, "field 'ivLiveReset'", ImageView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_live_beauty, "field 'ivLiveBeauty' and method 'onClick'");
    target.ivLiveBeauty = Utils.castView(view, R.id.iv_live_beauty, "field 'ivLiveBeauty'", ImageView.class);
    beautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRoomAnchorActivity target = this.target;
    // A second unbind finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity, and code that reads them after
    // unbind sees null.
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
    target.ivLiveReset = null;
    target.ivLiveBeauty = null;

    // Listeners are removed from the remembered views so they no longer reference the old target
    // through their anonymous classes.
    tvLiveView.setOnClickListener(null);
    tvLiveView = null;
    changeCameraView.setOnClickListener(null);
    changeCameraView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    beautyView.setOnClickListener(null);
    beautyView = null;
  }
}
