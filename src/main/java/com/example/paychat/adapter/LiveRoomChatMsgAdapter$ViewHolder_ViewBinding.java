/*
 * Binds the single message TextView of LiveRoomChatMsgAdapter.ViewHolder by id and clears it again
 * on unbind.
 */
package com.example.paychat.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class LiveRoomChatMsgAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveRoomChatMsgAdapter.ViewHolder target;

  public LiveRoomChatMsgAdapter$ViewHolder_ViewBinding(LiveRoomChatMsgAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sendContext = Utils.findRequiredViewAsType(source, R.id.sendcontext, "field 'sendContext'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveRoomChatMsgAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendContext = null;
  }
}
