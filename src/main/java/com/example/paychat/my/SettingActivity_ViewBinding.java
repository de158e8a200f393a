/*
 * Connects a SettingActivity to its inflated layout and undoes that link later. The constructor
 * looks up each view by id, stores most of them in the activity's fields and attaches a click
 * listener to every clickable row; unbind reverses all of it. Every listener forwards to the
 * activity's single onViewClicked method, which must tell the rows apart by the clicked view. The
 * views that carry listeners are also kept in this object's own fields, so unbind can detach them
 * after clearing the activity's references. unbind may run only once; after that the binding
 * cannot be used again.
 */
package com.example.paychat.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets this to null and treats that null as the
   * sign that bindings are already cleared.
   */
  private SettingActivity target;

  /**
   * Each xxxView field keeps the view that was given a click listener, separate from the
   * activity's own field, so unbind can remove that listener later.
   */
  private View llSetting1View;

  private View llSetting2View;

  private View llSetting3View;

  private View llSetting4View;

  private View llSetting5View;

  private View llSetting6View;

  private View llSetting7View;

  private View llSetting8View;

  private View btnGoOutView;

  private View backView;

  private View llSetting9View;

  private View llSetting10View;

  private View llSetting11View;

  /**
   * The privacy-policy and user-agreement rows exist only in these two fields; the activity has no
   * field for them.
   */
  private View llPrivacyPolicyView;

  private View llUserAgreementView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set when
   * this runs, otherwise the required lookups cannot find their ids.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source; a missing id or a view of the wrong class makes the lookup
   * throw with the field or method name given here, so binding fails at once instead of leaving a
   * null field behind.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast into the activity field, saved for unbind,
    // then given its listener.
    View view;
    target.switch1 = Utils.findRequiredViewAsType(source, R.id.switch_1, "field 'switch1'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_setting_1, "field 'llSetting1' and method 'onViewClicked'");
    target.llSetting1 = Utils.castView(view, R.id.ll_setting_1, "field 'llSetting1'", LinearLayout.class);
    llSetting1View = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on a row
    // reaches onViewClicked once; the same pattern follows for every clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switch2 = Utils.findRequiredViewAsType(source, R.id.switch_2, "field 'switch2'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_setting_2, "field 'llSetting2' and method 'onViewClicked'");
    target.llSetting2 = Utils.castView(view, R.id.ll_setting_2, "field 'llSetting2'", LinearLayout.class);
    llSetting2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_3, "field 'llSetting3' and method 'onViewClicked'");
    target.llSetting3 = Utils.castView(view, R.id.ll_setting_3, "field 'llSetting3'", LinearLayout.class);
    llSetting3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_4, "field 'llSetting4' and method 'onViewClicked'");
    target.llSetting4 = Utils.castView(view, R.id.ll_setting_4, "field 'llSetting4'", LinearLayout.class);
    llSetting4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_5, "field 'llSetting5' and method 'onViewClicked'");
    target.llSetting5 = Utils.castView(view, R.id.ll_setting_5, "field 'llSetting5'", LinearLayout.class);
    llSetting5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_6, "field 'llSetting6' and method 'onViewClicked'");
    target.llSetting6 = Utils.castView(view, R.id.ll_setting_6, "field 'llSetting6'", LinearLayout.class);
    llSetting6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_7, "field 'llSetting7' and method 'onViewClicked'");
    target.llSetting7 = Utils.castView(view, R.id.ll_setting_7, "field 'llSetting7'", LinearLayout.class);
    llSetting7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_8, "field 'llSetting8' and method 'onViewClicked'");
    target.llSetting8 = Utils.castView(view, R.id.ll_setting_8, "field 'llSetting8'", LinearLayout.class);
    llSetting8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_out, "field 'btnGoOut' and method 'onViewClicked'");
    target.btnGoOut = Utils.castView(view, R.id.btn_go_out, "field 'btnGoOut'", TextView.class);
    btnGoOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_9, "field 'llSetting9' and method 'onViewClicked'");
    target.llSetting9 = Utils.castView(view, R.id.ll_setting_9, "field 'llSetting9'", LinearLayout.class);
    llSetting9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_10, "field 'llSetting10' and method 'onViewClicked'");
    target.llSetting10 = Utils.castView(view, R.id.ll_setting_10, "field 'llSetting10'", LinearLayout.class);
    llSetting10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_11, "field 'llSetting11' and method 'onViewClicked'");
    target.llSetting11 = Utils.castView(view, R.id.ll_setting_11, "field 'llSetting11'", LinearLayout.class);
    llSetting11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views, looked up and typed without any listener.
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.cache_text, "field 'cacheText'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // Only a listener is attached here, because the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
    llPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClicked'");
    llUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears target before anything else, so a second unbind throws instead of working
    // on fields that are already null.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so the activity no longer holds them after
    // unbinding.
    target.switch1 = null;
    target.llSetting1 = null;
    target.switch2 = null;
    target.llSetting2 = null;
    target.llSetting3 = null;
    target.llSetting4 = null;
    target.llSetting5 = null;
    target.llSetting6 = null;
    target.llSetting7 = null;
    target.llSetting8 = null;
    target.btnGoOut = null;
    target.back = null;
    target.llSetting9 = null;
    target.llSetting10 = null;
    target.llSetting11 = null;
    target.cacheText = null;
    target.tvVersion = null;

    // Each listener holds the activity, so it is removed before the view reference is dropped; a
    // view that outlives the binding then cannot call back into the activity.
    llSetting1View.setOnClickListener(null);
    llSetting1View = null;
    llSetting2View.setOnClickListener(null);
    llSetting2View = null;
    llSetting3View.setOnClickListener(null);
    llSetting3View = null;
    llSetting4View.setOnClickListener(null);
    llSetting4View = null;
    llSetting5View.setOnClickListener(null);
    llSetting5View = null;
    llSetting6View.setOnClickListener(null);
    llSetting6View = null;
    llSetting7View.setOnClickListener(null);
    llSetting7View = null;
    llSetting8View.setOnClickListener(null);
    llSetting8View = null;
    btnGoOutView.setOnClickListener(null);
    btnGoOutView = null;
    backView.setOnClickListener(null);
    backView = null;
    llSetting9View.setOnClickListener(null);
    llSetting9View = null;
    llSetting10View.setOnClickListener(null);
    llSetting10View = null;
    llSetting11View.setOnClickListener(null);
    llSetting11View = null;
    llPrivacyPolicyView.setOnClickListener(null);
    llPrivacyPolicyView = null;
    llUserAgreementView.setOnClickListener(null);
    llUserAgreementView = null;
  }
}
