/*
 * Fills a pushed-user row holder with its avatar, name, age, earnings and container views, found
 * by id and checked by class, and clears them again on unbind.
 */
package com.example.paychat.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.CustomRoundAngleImageView;

public class PushedUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PushedUserAdapter.ViewHolder target;

  public PushedUserAdapter$ViewHolder_ViewBinding(PushedUserAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is missing or a view has another class, the lookup throws with the field named in
    // the message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CustomRoundAngleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvUserEarnings = Utils.findRequiredViewAsType(source, R.id.tv_user_earnings, "field 'tvUserEarnings'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PushedUserAdapter.ViewHolder target = this.target;
    // Because target is nulled right after this check, calling unbind a second time throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvUserEarnings = null;
    target.rlContainer = null;
  }
}
