/*
 * Links ShortVideoCommentView's five view fields to the views with matching ids under a source
 * view, and later detaches them. The constructor looks up each view by id and type and stores it
 * in the target; unbind clears the target reference and then those fields.
 */
package com.example.paychat.my.function.shortvideo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShortVideoCommentView_ViewBinding implements Unbinder {
  private ShortVideoCommentView target;

  public ShortVideoCommentView_ViewBinding(ShortVideoCommentView target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing or the view has a different type, so the layout
    // must provide all five views.
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.slRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'slRefresh'", SmartRefreshLayout.class);
    target.etInputComment = Utils.findRequiredViewAsType(source, R.id.et_input_comment, "field 'etInputComment'", EditText.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShortVideoCommentView target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvComment = null;
    target.slRefresh = null;
    target.etInputComment = null;
    target.tvCommentNum = null;
    target.ivClose = null;
  }
}
