/*
 * Looks up each view of an address-book row by id and stores it in the matching ViewHolder field.
 * unbind() clears those fields again.
 */
package com.example.paychat.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.CustomRoundAngleImageView;

public class AddressBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressBookAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from the row or the view has a different type. The
   * quoted field name appears in that error message.
   */
  public AddressBookAdapter$ViewHolder_ViewBinding(AddressBookAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFirstWord = Utils.findRequiredViewAsType(source, R.id.tv_first_word, "field 'tvFirstWord'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CustomRoundAngleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddressBookAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirstWord = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvAge = null;
    target.rlContainer = null;
  }
}
