/*
 * Looks up each view of LiveRoomAdapter.ViewHolder by id in the inflated row and stores it in the
 * holder's fields, and unbind later clears those fields.
 */
package com.example.paychat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.CustomRoundAngleImageView;

public class LiveRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveRoomAdapter.ViewHolder target;

  /**
   * Each lookup needs the view to exist in the row and to have the given class; otherwise
   * ButterKnife throws, and the quoted field name goes into its message.
   */
  public LiveRoomAdapter$ViewHolder_ViewBinding(LiveRoomAdapter.ViewHolder target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivLiveRoomCover = Utils.findRequiredViewAsType(source, R.id.iv_live_room_cover, "field 'ivLiveRoomCover'", CustomRoundAngleImageView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRoomAdapter.ViewHolder target = this.target;
    // A second unbind fails at once, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.ivLiveRoomCover = null;
    target.tvDistance = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvPeopleNum = null;
  }
}
