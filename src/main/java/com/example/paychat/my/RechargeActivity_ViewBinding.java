package com.example.paychat.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

/**
 * Holds each clickable view so unbind can detach its listener; the fields for the other bound
 * views are set directly on the target.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131361927;

  private View view2131362697;

  private View view2131362793;

  private View view2131362698;

  private View view2131362717;

  private View view2131362703;

  private View view2131362026;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // The decor view is the root searched for every bound id.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, so every id listed here must
    // exist in activity_recharge.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131361927 = view;
    // DebouncingOnClickListener passes on one click and drops taps that arrive right after it,
    // which limits duplicate submissions from btn_ok.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.ll_alipay, "field 'alipay'", LinearLayout.class);
    view2131362697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'wechatpay' and method 'onViewClicked'");
    target.wechatpay = Utils.castView(view, R.id.ll_wechat, "field 'wechatpay'", LinearLayout.class);
    view2131362793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    view2131362026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.tvDivider1 = Utils.findRequiredViewAsType(source, R.id.tv_divider_1, "field 'tvDivider1'", TextView.class);
    target.tvDivider2 = Utils.findRequiredViewAsType(source, R.id.tv_divider_2, "field 'tvDivider2'", TextView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay_tw, "field 'llAlipayTw' and method 'onViewClicked'");
    target.llAlipayTw = Utils.castView(view, R.id.ll_alipay_tw, "field 'llAlipayTw'", LinearLayout.class);
    view2131362698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDivider3 = Utils.findRequiredViewAsType(source, R.id.tv_divider_3, "field 'tvDivider3'", TextView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'img4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_credit_card, "field 'llCreditCard' and method 'onViewClicked'");
    target.llCreditCard = Utils.castView(view, R.id.ll_credit_card, "field 'llCreditCard'", LinearLayout.class);
    view2131362717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDivider4 = Utils.findRequiredViewAsType(source, R.id.tv_divider_4, "field 'tvDivider4'", TextView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'img5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_transfer, "field 'llBankTransfer' and method 'onViewClicked'");
    target.llBankTransfer = Utils.castView(view, R.id.ll_bank_transfer, "field 'llBankTransfer'", LinearLayout.class);
    view2131362703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDivider5 = Utils.findRequiredViewAsType(source, R.id.tv_divider_5, "field 'tvDivider5'", TextView.class);
    target.tvTransferHint = Utils.findRequiredViewAsType(source, R.id.tv_transfer_hint, "field 'tvTransferHint'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.alipay = null;
    target.wechatpay = null;
    target.recyclerView = null;
    target.btnOk = null;
    target.img1 = null;
    target.img2 = null;
    target.balance = null;
    target.tvDivider1 = null;
    target.tvDivider2 = null;
    target.img3 = null;
    target.llAlipayTw = null;
    target.tvDivider3 = null;
    target.img4 = null;
    target.llCreditCard = null;
    target.tvDivider4 = null;
    target.img5 = null;
    target.llBankTransfer = null;
    target.tvDivider5 = null;
    target.tvTransferHint = null;

    // Listeners are cleared before the references are dropped so that no view keeps calling back
    // into the activity.
    view2131361927.setOnClickListener(null);
    view2131361927 = null;
    view2131362697.setOnClickListener(null);
    view2131362697 = null;
    view2131362793.setOnClickListener(null);
    view2131362793 = null;
    view2131362026.setOnClickListener(null);
    view2131362026 = null;
    view2131362698.setOnClickListener(null);
    view2131362698 = null;
    view2131362717.setOnClickListener(null);
    view2131362717 = null;
    view2131362703.setOnClickListener(null);
    view2131362703 = null;
  }
}
