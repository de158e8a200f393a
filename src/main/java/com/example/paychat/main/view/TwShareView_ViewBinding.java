/*
 * Links a TwShareView to its inflated panel. The copy and QR rows are found by id, cast to
 * LinearLayout and given debounced click listeners that call TwShareView.onClick. unbind clears
 * both fields and both listeners, and it throws if called a second time.
 */
package com.example.paychat.main.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class TwShareView_ViewBinding implements Unbinder {
  private TwShareView target;

  private View llCopyUrlView;

  private View llQrCodeView;

  public TwShareView_ViewBinding(final TwShareView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_copy_url, "field 'llCopyUrl' and method 'onClick'");
    // castView throws if the row is not a LinearLayout, and the message names the field.
    target.llCopyUrl = Utils.castView(view, R.id.ll_copy_url, "field 'llCopyUrl'", LinearLayout.class);
    llCopyUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'llQrCode' and method 'onClick'");
    target.llQrCode = Utils.castView(view, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    llQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TwShareView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCopyUrl = null;
    target.llQrCode = null;

    // The listeners are cleared through the stored row views, because target's fields have already
    // been set to null above.
    llCopyUrlView.setOnClickListener(null);
    llCopyUrlView = null;
    llQrCodeView.setOnClickListener(null);
    llQrCodeView = null;
  }
}
