/*
 * Connects a short-video list row's ViewHolder to the views in its inflated layout. The
 * constructor looks up each view by id and stores it in the holder's matching field. unbind later
 * clears every such field and the binding's own reference, and it may run only once.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary class name
 * with _ViewBinding appended.
 */
package com.example.paychat.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.CustomRoundAngleImageView;

public class ShortVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortVideoAdapter.ViewHolder target;

  public ShortVideoAdapter$ViewHolder_ViewBinding(ShortVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view found is not of the given
    // class; the quoted text names the field in that error.
    target.ivVideoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivVideoPic'", CustomRoundAngleImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvUploadDate = Utils.findRequiredViewAsType(source, R.id.tv_upload_date, "field 'tvUploadDate'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ShortVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means any later unbind call reaches the exception above.
    this.target = null;

    target.ivVideoPic = null;
    target.ivLock = null;
    target.flContainer = null;
    target.tvVideoTitle = null;
    target.ivDelete = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.tvUploadDate = null;
    target.rlContainer = null;
  }
}
