/*
 * Connects GetMyGiftAdapter.ViewHolder to its row view. The constructor looks up the required gift
 * image, message text and time text views by id and stores them in the holder. unbind detaches the
 * target and then sets all three fields to null.
 */
package com.example.paychat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class GetMyGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GetMyGiftAdapter.ViewHolder target;

  public GetMyGiftAdapter$ViewHolder_ViewBinding(GetMyGiftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    GetMyGiftAdapter.ViewHolder target = this.target;
    // Target is set to null before the fields are, so any later unbind call fails at the check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGift = null;
    target.tvMsg = null;
    target.tvTime = null;
  }
}
