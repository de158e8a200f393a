/*
 * Connects a BindMobileActivity to its layout. The constructor looks up each view by id, casts it
 * into the activity's matching field, and gives the three clickable views a debouncing listener
 * that forwards to the activity's onClick. unbind reverses this by nulling the fields and
 * detaching those listeners, and it may run only once. The one-argument constructor searches the
 * window's decor view, so the content view must already be set when it is called.
 */
package com.example.paychat.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.TimerTextView;

public class BindMobileActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind call is detected.
   */
  private BindMobileActivity target;

  /**
   * Each saved clickable view lets unbind detach its listener after the activity's field has been
   * nulled.
   */
  private View ivLeftView;

  private View tvCheckCodeView;

  private View tvConfirmView;

  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Uses the whole window as the lookup root, so every id must be in the layout already set on
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using this description, when the id is not under source, so a
    // missing view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click method are fetched and cast in one step, and no view reference is kept
    // for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    // The field is typed TimerTextView, so the view with this id must be that class or the cast
    // fails.
    view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onClick'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_check_code, "field 'tvCheckCode'", TimerTextView.class);
    tvCheckCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    BindMobileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later call hits the check above.
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.llHeader = null;
    target.etPhoneNumber = null;
    target.etCheckCode = null;
    target.tvCheckCode = null;
    target.tvConfirm = null;
    target.tvHint = null;

    // Listeners are detached through the saved views, because the activity's fields were already
    // set to null above.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvCheckCodeView.setOnClickListener(null);
    tvCheckCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
