/*
 * Fills the target's two view fields from the source view by id, and each lookup requires a view
 * of the given type. unbind clears both fields and can run only once; a second call throws.
 */
package com.example.paychat.live.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveRoomPlayerView_ViewBinding implements Unbinder {
  private LiveRoomPlayerView target;

  public LiveRoomPlayerView_ViewBinding(LiveRoomPlayerView target, View source) {
    this.target = target;

    target.vvLiveVideo = Utils.findRequiredViewAsType(source, R.id.vv_live_video, "field 'vvLiveVideo'", TXCloudVideoView.class);
    target.tvNetErrorWarning = Utils.findRequiredViewAsType(source, R.id.tv_net_error_warning, "field 'tvNetErrorWarning'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRoomPlayerView target = this.target;
    // Because target is nulled right after this check, any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvLiveVideo = null;
    target.tvNetErrorWarning = null;
  }
}
