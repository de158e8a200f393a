/*
 * Fills LoginActivity's view fields from its layout and forwards clicks on both login buttons to
 * the activity's single onViewClicked(View), so the activity must tell the two buttons apart by
 * view id. The constructor does every lookup and listener setup, and unbind undoes it once by
 * clearing the fields and detaching both listeners.
 */
package com.example.paychat.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

/**
 * Binds LoginActivity's views and routes its two login buttons to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the target's fields are cleared
   * separately.
   */
  private View btnLoginClickView;
  private View btnLoginWeixinClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id below must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // TextView, so a layout change fails here, when the binding is created, rather than later.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_weixin, "field 'btnLoginWeixin' and method 'onViewClicked'");
    target.btnLoginWeixin = Utils.castView(view, R.id.btn_login_weixin, "field 'btnLoginWeixin'", TextView.class);
    btnLoginWeixinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", CheckBox.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginLogo = null;
    target.btnLogin = null;
    target.btnLoginWeixin = null;
    target.tvPrivacyPolicy = null;
    target.llContainer = null;

    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    btnLoginWeixinClickView.setOnClickListener(null);
    btnLoginWeixinClickView = null;
  }
}
