/*
 * Fills the two view fields of Bill_Fragment_5 from an inflated view and clears them again on
 * unbind; ButterKnife.bind in the fragment finds this class by its name.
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

public class Bill_Fragment_5_ViewBinding implements Unbinder {
  private Bill_Fragment_5 target;

  @UiThread
  public Bill_Fragment_5_ViewBinding(Bill_Fragment_5 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Bill_Fragment_5 target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's recyclerView and refreshLayout stay null from here until it binds again.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
