/*
 * Connects UserShortVideoFragment to its layout. The constructor looks up the three views by id
 * into the fragment's fields and routes clicks on the upload row to the fragment's onClick, and
 * unbind undoes all of it once.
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

public class UserShortVideoFragment_ViewBinding implements Unbinder {
  private UserShortVideoFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View llLoadInstantMusicVideoView;

  public UserShortVideoFragment_ViewBinding(final UserShortVideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_load_instant_music_video, "field 'llLoadInstantMusicVideo' and method 'onClick'");
    target.llLoadInstantMusicVideo = Utils.castView(view, R.id.ll_load_instant_music_video, "field 'llLoadInstantMusicVideo'", LinearLayout.class);
    llLoadInstantMusicVideoView = view;
    // Clicks pass through ButterKnife's debouncing listener and reach the fragment's onClick with
    // the clicked view.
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
    UserShortVideoFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLoadInstantMusicVideo = null;
    target.rvPrivatePhotos = null;
    target.tvDivider = null;

    llLoadInstantMusicVideoView.setOnClickListener(null);
    llLoadInstantMusicVideoView = null;
  }
}
