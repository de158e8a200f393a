/*
 * Connects a private-photo row holder to its views. The constructor finds five views in the
 * inflated item by id, checks each has the expected class and stores it in the matching holder
 * field; unbind later drops those references.
 */
package com.example.paychat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.CustomRoundAngleImageView;

public class PrivatePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrivatePhotoAdapter.ViewHolder target;

  public PrivatePhotoAdapter$ViewHolder_ViewBinding(PrivatePhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks the id or the view has another
    // class, so the layout and the holder's fields must stay in step.
    target.ivPrivatePhoto = Utils.findRequiredViewAsType(source, R.id.iv_private_photo, "field 'ivPrivatePhoto'", CustomRoundAngleImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivatePhotoAdapter.ViewHolder target = this.target;
    // The target is copied and nulled before the fields are cleared, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPrivatePhoto = null;
    target.ivDelete = null;
    target.ivLock = null;
    target.ivLike = null;
    target.tvLikeNum = null;
  }
}
