/*
 * Links a SendGiftView to the views inside a root view. Each @BindView field is looked up by id
 * and type, and the dismiss, recharge and send views get click listeners that forward to
 * SendGiftView.onClick. unbind reverses this by clearing the fields and detaching the three
 * listeners, and it can run only once per binding.
 */
package com.example.paychat.main.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.example.paychat.view.GiftViewPager;
import com.example.paychat.view.RainView;

public class SendGiftView_ViewBinding implements Unbinder {
  private SendGiftView target;

  private View viewTouchToDismissView;

  private View btnGiftRechargeView;

  private View btnGiftSendView;

  public SendGiftView_ViewBinding(final SendGiftView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change fails at bind time rather than as a later null.
    target.rvGiftallGift = Utils.findRequiredViewAsType(source, R.id.rv_giftall_gift, "field 'rvGiftallGift'", RainView.class);
    view = Utils.findRequiredView(source, R.id.view_touch_to_dismiss, "field 'viewTouchToDismiss' and method 'onClick'");
    target.viewTouchToDismiss = view;
    viewTouchToDismissView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been posted
    // through, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.cvpLayoutGift = Utils.findRequiredViewAsType(source, R.id.cvp_layout_gift, "field 'cvpLayoutGift'", GiftViewPager.class);
    target.tvGiftBalance = Utils.findRequiredViewAsType(source, R.id.tv_gift_balance, "field 'tvGiftBalance'", TextView.class);
    // The view is found first and cast separately, so the same View fills the field and is also
    // kept as the listener holder for unbind.
    view = Utils.findRequiredView(source, R.id.btn_gift_recharge, "field 'btnGiftRecharge' and method 'onClick'");
    target.btnGiftRecharge = Utils.castView(view, R.id.btn_gift_recharge, "field 'btnGiftRecharge'", TextView.class);
    btnGiftRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gift_send, "field 'btnGiftSend' and method 'onClick'");
    target.btnGiftSend = Utils.castView(view, R.id.btn_gift_send, "field 'btnGiftSend'", TextView.class);
    btnGiftSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SendGiftView target = this.target;
    // A second unbind throws here instead of reaching the listener views, which were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGiftallGift = null;
    target.viewTouchToDismiss = null;
    target.close = null;
    target.recyclerView = null;
    target.cvpLayoutGift = null;
    target.tvGiftBalance = null;
    target.btnGiftRecharge = null;
    target.btnGiftSend = null;

    // Removing the listeners stops these views from holding the anonymous classes that reference
    // target.
    viewTouchToDismissView.setOnClickListener(null);
    viewTouchToDismissView = null;
    btnGiftRechargeView.setOnClickListener(null);
    btnGiftRechargeView = null;
    btnGiftSendView.setOnClickListener(null);
    btnGiftSendView = null;
  }
}
