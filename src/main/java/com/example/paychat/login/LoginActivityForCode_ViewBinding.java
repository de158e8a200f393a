/*
 * Connects each annotated field of LoginActivityForCode to its view found by id in the layout and
 * routes clicks on seven views to the shared onViewClicked. It keeps the click views and the
 * target so that unbind can later clear fields and listeners in one step. Binding must come before
 * the activity touches any field, and unbind may run only once.
 */
package com.example.paychat.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.TimerTextView;

public class LoginActivityForCode_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear its fields; set to null after the first unbind.
   */
  private LoginActivityForCode target;

  /**
   * Click views are kept separately because unbind must remove their listeners after the target
   * fields are already cleared.
   */
  private View sendCodeClickView;
  private View btnLoginClickView;
  private View logn1ClickView;
  private View logn2ClickView;
  private View forgetPasswordClickView;
  private View registerClickView;
  private View xieyiClickView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's layout can be found.
   */
  public LoginActivityForCode_ViewBinding(LoginActivityForCode target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required view that is missing, or of the wrong type, makes the Utils lookup throw, and
   * binding stops at that point.
   */
  public LoginActivityForCode_ViewBinding(final LoginActivityForCode target, View source) {
    this.target = target;

    View view;
    target.edit1 = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'edit1'", EditText.class);
    // A view with a click handler is looked up once, then cast into the field and given the
    // listener, so the field and listener share one instance.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TimerTextView.class);
    sendCodeClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs onViewClicked
    // once; every listener forwards the clicked view, and onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit2 = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'edit2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logn_1, "field 'logn1' and method 'onViewClicked'");
    target.logn1 = Utils.castView(view, R.id.logn_1, "field 'logn1'", LinearLayout.class);
    logn1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logn_2, "field 'logn2' and method 'onViewClicked'");
    target.logn2 = Utils.castView(view, R.id.logn_2, "field 'logn2'", LinearLayout.class);
    logn2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
    target.register = Utils.castView(view, R.id.register, "field 'register'", TextView.class);
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onViewClicked'");
    target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", LinearLayout.class);
    xieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no click handler, so only their fields are assigned.
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", CheckBox.class);
  }

  /**
   * Reverses the binding: first the target fields are nulled, then the listeners are removed from
   * the kept views.
   */
  @Override
  public void unbind() {
    LoginActivityForCode target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the check above even if something below throws.
    this.target = null;

    target.edit1 = null;
    target.sendCode = null;
    target.edit2 = null;
    target.btnLogin = null;
    target.line1 = null;
    target.logn1 = null;
    target.line2 = null;
    target.logn2 = null;
    target.forgetPassword = null;
    target.register = null;
    target.xieyi = null;
    target.ivLoginLogo = null;
    target.llContainer = null;
    target.tvPrivacyPolicy = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity in memory.
    sendCodeClickView.setOnClickListener(null);
    sendCodeClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    logn1ClickView.setOnClickListener(null);
    logn1ClickView = null;
    logn2ClickView.setOnClickListener(null);
    logn2ClickView = null;
    forgetPasswordClickView.setOnClickListener(null);
    forgetPasswordClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    xieyiClickView.setOnClickListener(null);
    xieyiClickView = null;
  }
}
