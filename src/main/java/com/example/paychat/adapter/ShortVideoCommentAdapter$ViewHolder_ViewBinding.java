/*
 * Connects a comment row's ViewHolder to its views. The constructor looks up each id in the row
 * view and stores the view in the holder's field, and unbind clears them again. ButterKnife.bind
 * in the holder's constructor finds this class by the holder's binary class name plus
 * _ViewBinding.
 */
package com.example.paychat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.tencent.qcloud.tim.uikit.component.CircleImageView;

public class ShortVideoCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShortVideoCommentAdapter.ViewHolder target;

  public ShortVideoCommentAdapter$ViewHolder_ViewBinding(ShortVideoCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field from the
    // quoted text.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", TextView.class);
    target.tvPushDate = Utils.findRequiredViewAsType(source, R.id.tv_push_date, "field 'tvPushDate'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShortVideoCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any second unbind fails at the check above.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvCommentContent = null;
    target.tvPushDate = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.llLike = null;
  }
}
