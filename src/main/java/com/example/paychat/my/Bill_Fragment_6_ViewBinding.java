/*
 * Connects Bill_Fragment_6's recyclerView and refreshLayout fields to the views with those ids
 * inside the given root view, and clears them again on unbind. ButterKnife.bind in the fragment
 * returns one of these as its Unbinder.
 */
package com.example.paychat.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Bill_Fragment_6_ViewBinding implements Unbinder {
  private Bill_Fragment_6 target;

  public Bill_Fragment_6_ViewBinding(Bill_Fragment_6 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Bill_Fragment_6 target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
