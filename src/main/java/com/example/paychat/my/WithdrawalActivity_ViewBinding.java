/*
 * Wires the withdrawal screen's views into WithdrawalActivity's fields and sends clicks on the
 * back arrow and the btn_go_out view to the activity's onViewClicked. The one-argument constructor
 * searches the window's decor view, so it only finds the views once the activity's content view
 * has been set. Each required lookup throws, naming the field in its message, if an id is missing
 * or the view has the wrong type. unbind undoes everything: it clears every field and both
 * listeners, and it may be called only once.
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

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * These two views are kept here because unbind nulls the activity's fields before it detaches
   * the listeners, so it cannot reach the listeners through those fields.
   */
  private View backView;

  private View btnGoOutView;

  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast are separate steps because the raw view is also needed for the click
    // listener; the description string appears only in the exception message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Both listeners call the same activity method, which has to tell the back arrow and the
    // button apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no listener use the combined lookup, which finds the view and checks its
    // type in one call.
    target.tvCharged = Utils.findRequiredViewAsType(source, R.id.text1, "field 'tvCharged'", TextView.class);
    target.tvEarnings = Utils.findRequiredViewAsType(source, R.id.text2, "field 'tvEarnings'", TextView.class);
    target.etWithdrawalTotal = Utils.findRequiredViewAsType(source, R.id.edit1, "field 'etWithdrawalTotal'", EditText.class);
    target.etAlipayName = Utils.findRequiredViewAsType(source, R.id.edit2, "field 'etAlipayName'", EditText.class);
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.edit3, "field 'etAlipayAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_go_out, "field 'btnGoOut' and method 'onViewClicked'");
    target.btnGoOut = Utils.castView(view, R.id.btn_go_out, "field 'btnGoOut'", TextView.class);
    btnGoOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.edit4, "field 'etPassword'", EditText.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.tvWithdrawHint3 = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_hint_3, "field 'tvWithdrawHint3'", TextView.class);
    target.tvWithdrawHint4 = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_hint_4, "field 'tvWithdrawHint4'", TextView.class);
    target.tvChargedApp = Utils.findRequiredViewAsType(source, R.id.tv_charged_app, "field 'tvChargedApp'", TextView.class);
    target.tvWithdrawalApp = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_app, "field 'tvWithdrawalApp'", TextView.class);
  }

  /**
   * Clearing this.target first means a second call sees null and throws instead of clearing things
   * twice.
   */
  @Override
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvCharged = null;
    target.tvEarnings = null;
    target.etWithdrawalTotal = null;
    target.etAlipayName = null;
    target.etAlipayAccount = null;
    target.btnGoOut = null;
    target.etPassword = null;
    target.llPassword = null;
    target.tvWithdrawHint3 = null;
    target.tvWithdrawHint4 = null;
    target.tvChargedApp = null;
    target.tvWithdrawalApp = null;

    // Listeners are removed through the saved views so the views no longer hold the anonymous
    // listeners, which reference the activity.
    backView.setOnClickListener(null);
    backView = null;
    btnGoOutView.setOnClickListener(null);
    btnGoOutView = null;
  }
}
