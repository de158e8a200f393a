/*
 * Connects an upload-media row's ViewHolder to its photo and delete views. The constructor looks
 * both up by id, throwing if either is missing or of another class, and unbind clears them and may
 * run only once.
 */
package com.example.paychat.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.CustomRoundAngleImageView;

public class UploadMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UploadMediaAdapter.ViewHolder target;

  public UploadMediaAdapter$ViewHolder_ViewBinding(UploadMediaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", CustomRoundAngleImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadMediaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call hit the exception.
    this.target = null;

    target.ivPhoto = null;
    target.ivDelete = null;
  }
}
