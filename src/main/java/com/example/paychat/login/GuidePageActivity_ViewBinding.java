/*
 * Binds the guide page's banner and button views into the activity's fields and sends debounced
 * clicks on the button to the activity's onViewClicked. unbind reverses both steps and can run
 * only once.
 */
package com.example.paychat.login;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.example.paychat.R;

public class GuidePageActivity_ViewBinding implements Unbinder {
  private GuidePageActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view that was wired in the
   * constructor.
   */
  private View btnTestView;

  public GuidePageActivity_ViewBinding(GuidePageActivity target) {
    // With no root given, lookups start from the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public GuidePageActivity_ViewBinding(final GuidePageActivity target, View source) {
    this.target = target;

    View view;
    target.cbTest = Utils.findRequiredViewAsType(source, R.id.cb_test, "field 'cbTest'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onViewClicked'");
    target.btnTest = Utils.castView(view, R.id.btn_test, "field 'btnTest'", Button.class);
    btnTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GuidePageActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbTest = null;
    target.btnTest = null;

    btnTestView.setOnClickListener(null);
    btnTestView = null;
  }
}
