/*
 * Connects FansListAdapter.ViewHolder to its row view. The constructor finds the required avatar
 * ImageView by id and stores it in ivAvatar, and unbind clears that reference.
 */
package com.example.paychat.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class FansListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FansListAdapter.ViewHolder target;

  public FansListAdapter$ViewHolder_ViewBinding(FansListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  public void unbind() {
    FansListAdapter.ViewHolder target = this.target;
    // Target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
  }
}
