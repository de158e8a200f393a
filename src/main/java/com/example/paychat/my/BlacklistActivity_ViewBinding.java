/*
 * Connects a BlacklistActivity to its layout by looking up back, recyclerView and refreshLayout by
 * id and casting each into the activity's field. back and recyclerView get debouncing click
 * listeners that forward to onViewClicked. unbind nulls the fields, detaches those two listeners,
 * and throws if called a second time. The one-argument constructor searches the window's decor
 * view, so the content view must already be set.
 */
package com.example.paychat.my;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlacklistActivity_ViewBinding implements Unbinder {
  private BlacklistActivity target;

  private View backView;

  /**
   * Saved so unbind can detach the click listener from the list view after the activity's field is
   * cleared.
   */
  private View recyclerViewView;

  public BlacklistActivity_ViewBinding(BlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BlacklistActivity_ViewBinding(final BlacklistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView' and method 'onViewClicked'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    recyclerViewView = view;
    // This listener is for clicks on the RecyclerView itself, separate from the adapter's row
    // listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only cast into the field; refreshLayout gets no listener here, since the activity sets its
    // own.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BlacklistActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detached through the saved views, because the activity's fields were already set to null
    // above.
    backView.setOnClickListener(null);
    backView = null;
    recyclerViewView.setOnClickListener(null);
    recyclerViewView = null;
  }
}
