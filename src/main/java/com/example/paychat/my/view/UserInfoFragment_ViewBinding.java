/*
 * Attaches UserInfoFragment's fields to views found under the root view passed in, which for a
 * fragment is its inflated layout, and routes clicks on ll_go_1 and ll_go_2 to the fragment's one
 * onClick method. Unlike the activity bindings there is no one-argument constructor, so the caller
 * always supplies the root. unbind nulls every field and detaches both listeners, leaving the
 * views themselves in the layout.
 */
package com.example.paychat.my.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  private View llGo1View;

  private View llGo2View;

  /**
   * Each findRequiredViewAsType fails with its quoted description if the id is missing or the view
   * has another class, so a mismatched layout surfaces at bind time rather than as a null field
   * later.
   */
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.imgHead1 = Utils.findRequiredViewAsType(source, R.id.imgHead1, "field 'imgHead1'", CircleImageView.class);
    target.imgHead2 = Utils.findRequiredViewAsType(source, R.id.imgHead2, "field 'imgHead2'", CircleImageView.class);
    target.imgHead3 = Utils.findRequiredViewAsType(source, R.id.imgHead3, "field 'imgHead3'", CircleImageView.class);
    target.imgHead4 = Utils.findRequiredViewAsType(source, R.id.imgHead4, "field 'imgHead4'", CircleImageView.class);
    target.imgHead5 = Utils.findRequiredViewAsType(source, R.id.imgHead5, "field 'imgHead5'", CircleImageView.class);
    target.go1 = Utils.findRequiredViewAsType(source, R.id.go_1, "field 'go1'", ImageView.class);
    // ll_go_1 is fetched with findRequiredView and cast separately because the raw View is also
    // kept in llGo1View, which unbind needs in order to remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_go_1, "field 'llGo1' and method 'onClick'");
    target.llGo1 = Utils.castView(view, R.id.ll_go_1, "field 'llGo1'", LinearLayout.class);
    llGo1View = view;
    // Debouncing drops rapid repeat taps; the clicked view is passed on so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.imgHead12 = Utils.findRequiredViewAsType(source, R.id.imgHead1_2, "field 'imgHead12'", CircleImageView.class);
    target.imgHead22 = Utils.findRequiredViewAsType(source, R.id.imgHead2_2, "field 'imgHead22'", CircleImageView.class);
    target.imgHead32 = Utils.findRequiredViewAsType(source, R.id.imgHead3_2, "field 'imgHead32'", CircleImageView.class);
    target.imgHead42 = Utils.findRequiredViewAsType(source, R.id.imgHead4_2, "field 'imgHead42'", CircleImageView.class);
    target.imgHead52 = Utils.findRequiredViewAsType(source, R.id.imgHead5_2, "field 'imgHead52'", CircleImageView.class);
    target.go2 = Utils.findRequiredViewAsType(source, R.id.go_2, "field 'go2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_go_2, "field 'llGo2' and method 'onClick'");
    target.llGo2 = Utils.castView(view, R.id.ll_go_2, "field 'llGo2'", LinearLayout.class);
    llGo2View = view;
    // Same handler as ll_go_1; the switch on the view id in onClick decides whether gifts or
    // visitors are opened.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.info3 = Utils.findRequiredViewAsType(source, R.id.info3, "field 'info3'", TextView.class);
    target.info4 = Utils.findRequiredViewAsType(source, R.id.info4, "field 'info4'", TextView.class);
    target.info5 = Utils.findRequiredViewAsType(source, R.id.info5, "field 'info5'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of repeating the work.
    this.target = null;

    // Nulling the fields means the fragment no longer holds the old layout through them once its
    // view is gone.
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

    // The listeners hold the fragment, so they are removed from the views as well.
    llGo1View.setOnClickListener(null);
    llGo1View = null;
    llGo2View.setOnClickListener(null);
    llGo2View = null;
  }
}
