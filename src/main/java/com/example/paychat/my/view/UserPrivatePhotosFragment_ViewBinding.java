/*
 * Connects the fragment's bound fields to its layout: it finds the upload row, the photo grid and
 * the divider by id, and fails when one is missing or of the wrong type. Clicks on the upload row
 * reach the fragment's onClick through a debouncing listener.
 */
package com.example.paychat.my.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class UserPrivatePhotosFragment_ViewBinding implements Unbinder {
  private UserPrivatePhotosFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View llLoadPrivatePhotoView;

  public UserPrivatePhotosFragment_ViewBinding(final UserPrivatePhotosFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_load_private_photo, "field 'llLoadPrivatePhoto' and method 'onClick'");
    target.llLoadPrivatePhoto = Utils.castView(view, R.id.ll_load_private_photo, "field 'llLoadPrivatePhoto'", LinearLayout.class);
    llLoadPrivatePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvPrivatePhotos = Utils.findRequiredViewAsType(source, R.id.rv_private_photos, "field 'rvPrivatePhotos'", RecyclerView.class);
    target.tvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'tvDivider'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPrivatePhotosFragment target = this.target;
    // The first unbind clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoadPrivatePhoto = null;
    target.rvPrivatePhotos = null;
    target.tvDivider = null;

    // Removing the listener stops later clicks from reaching a fragment whose fields are now null.
    llLoadPrivatePhotoView.setOnClickListener(null);
    llLoadPrivatePhotoView = null;
  }
}
