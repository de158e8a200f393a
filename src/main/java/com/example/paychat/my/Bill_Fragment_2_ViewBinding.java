/*
 * Connects Bill_Fragment_2's two view fields to the views with matching ids in the given layout,
 * and nulls them again on unbind.
 */
package com.example.paychat.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Bill_Fragment_2_ViewBinding implements Unbinder {
  private Bill_Fragment_2 target;

  @UiThread
  public Bill_Fragment_2_ViewBinding(Bill_Fragment_2 target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view found has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Bill_Fragment_2 target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the fragment stop holding views after unbinding.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
