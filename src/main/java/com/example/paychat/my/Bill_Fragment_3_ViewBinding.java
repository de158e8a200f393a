/*
 * Connects Bill_Fragment_3's two view fields to the views with matching ids in the given layout,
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

public class Bill_Fragment_3_ViewBinding implements Unbinder {
  private Bill_Fragment_3 target;

  @UiThread
  public Bill_Fragment_3_ViewBinding(Bill_Fragment_3 target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Bill_Fragment_3 target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the fragment no longer refers to the unbound views.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
