/*
 * Binds UserInfoView's nineteen view fields to views found by id under a caller-supplied source
 * view, and clears them again. It attaches no listeners; UserInfoView sets those itself in
 * initView. Each lookup checks the view's type and throws, naming the field, if the id is missing
 * or the type does not match. After unbind, the stored target is null, and any later unbind
 * throws.
 */
package com.example.paychat.my.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserInfoView target;

  /**
   * The only constructor takes an explicit source view because UserInfoView has no window of its
   * own to search.
   */
  public UserInfoView_ViewBinding(UserInfoView target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the lookup fails.
    target.imgHead1 = Utils.findRequiredViewAsType(source, R.id.imgHead1, "field 'imgHead1'", CircleImageView.class);
    target.imgHead2 = Utils.findRequiredViewAsType(source, R.id.imgHead2, "field 'imgHead2'", CircleImageView.class);
    target.imgHead3 = Utils.findRequiredViewAsType(source, R.id.imgHead3, "field 'imgHead3'", CircleImageView.class);
    target.imgHead4 = Utils.findRequiredViewAsType(source, R.id.imgHead4, "field 'imgHead4'", CircleImageView.class);
    target.imgHead5 = Utils.findRequiredViewAsType(source, R.id.imgHead5, "field 'imgHead5'", CircleImageView.class);
    target.go1 = Utils.findRequiredViewAsType(source, R.id.go_1, "field 'go1'", ImageView.class);
    target.llGo1 = Utils.findRequiredViewAsType(source, R.id.ll_go_1, "field 'llGo1'", LinearLayout.class);
    target.imgHead12 = Utils.findRequiredViewAsType(source, R.id.imgHead1_2, "field 'imgHead12'", CircleImageView.class);
    target.imgHead22 = Utils.findRequiredViewAsType(source, R.id.imgHead2_2, "field 'imgHead22'", CircleImageView.class);
    target.imgHead32 = Utils.findRequiredViewAsType(source, R.id.imgHead3_2, "field 'imgHead32'", CircleImageView.class);
    target.imgHead42 = Utils.findRequiredViewAsType(source, R.id.imgHead4_2, "field 'imgHead42'", CircleImageView.class);
    target.imgHead52 = Utils.findRequiredViewAsType(source, R.id.imgHead5_2, "field 'imgHead52'", CircleImageView.class);
    target.go2 = Utils.findRequiredViewAsType(source, R.id.go_2, "field 'go2'", ImageView.class);
    target.llGo2 = Utils.findRequiredViewAsType(source, R.id.ll_go_2, "field 'llGo2'", LinearLayout.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.info3 = Utils.findRequiredViewAsType(source, R.id.info3, "field 'info3'", TextView.class);
    target.info4 = Utils.findRequiredViewAsType(source, R.id.info4, "field 'info4'", TextView.class);
    target.info5 = Utils.findRequiredViewAsType(source, R.id.info5, "field 'info5'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoView target = this.target;
    // Reading and clearing the target before the field resets makes a second call fail fast
    // instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops UserInfoView's references to the views, so they are not held
    // through this object after unbind.
    target.imgHead1 = null;
    target.imgHead2 = null;
    target.imgHead3 = null;
    target.imgHead4 = null;
    target.imgHead5 = null;
    target.go1 = null;
    target.llGo1 = null;
    target.imgHead12 = null;
    target.imgHead22 = null;
    target.imgHead32 = null;
    target.imgHead42 = null;
    target.imgHead52 = null;
    target.go2 = null;
    target.llGo2 = null;
    target.info1 = null;
    target.info2 = null;
    target.info3 = null;
    target.info4 = null;
    target.info5 = null;
  }
}
