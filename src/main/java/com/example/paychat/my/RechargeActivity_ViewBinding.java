/*
 * Wires up RechargeActivity's views. The constructor looks up each view by id under source, casts
 * it and stores it in the matching target field. On the seven clickable views it installs a
 * debouncing listener that forwards to target.onViewClicked, and it keeps those seven views here
 * so unbind can remove the listeners later. unbind clears the target fields and may be called
 * once.
 */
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
 * Holds target only between construction and unbind; a null target marks the binding as cleared.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the six view fields
   * below.
   */
  private View backView;

  private View alipayView;

  private View wechatpayView;

  private View llAlipayTwView;

  private View llCreditCardView;

  private View llBankTransferView;

  private View btnOkView;

  /**
   * Binds against the activity's decor view, so every id must exist in the content set by
   * setContentView, which RechargeActivity calls before ButterKnife.bind.
   */
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is absent, naming both the field
    // and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables them after
    // the current one, then calls doClick. Each row and button passes itself, so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'alipay' and method 'onViewClicked'");
    target.alipay = Utils.castView(view, R.id.ll_alipay, "field 'alipay'", LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'wechatpay' and method 'onViewClicked'");
    target.wechatpay = Utils.castView(view, R.id.ll_wechat, "field 'wechatpay'", LinearLayout.class);
    wechatpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // call and keeps no reference here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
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
    // The rows of the alternate payment layout are bound even when setPaymethod hides them,
    // because GONE views stay in the hierarchy.
    view = Utils.findRequiredView(source, R.id.ll_alipay_tw, "field 'llAlipayTw' and method 'onViewClicked'");
    target.llAlipayTw = Utils.castView(view, R.id.ll_alipay_tw, "field 'llAlipayTw'", LinearLayout.class);
    llAlipayTwView = view;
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
    llCreditCardView = view;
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
    llBankTransferView = view;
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
    // A second unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field this binding set, so the activity drops its view references.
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

    // Removing the listeners releases the anonymous classes that hold target; the view fields are
    // then cleared as well.
    backView.setOnClickListener(null);
    backView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatpayView.setOnClickListener(null);
    wechatpayView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    llAlipayTwView.setOnClickListener(null);
    llAlipayTwView = null;
    llCreditCardView.setOnClickListener(null);
    llCreditCardView = null;
    llBankTransferView.setOnClickListener(null);
    llBankTransferView = null;
  }
}
