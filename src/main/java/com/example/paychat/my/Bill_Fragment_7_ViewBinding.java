/*
 * Links Bill_Fragment_7's recyclerView and refreshLayout fields to the views with those ids under
 * the given root view, and sets them back to null in unbind. The fragment's ButterKnife.bind call
 * returns it as the Unbinder.
 */
package com.example.paychat.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Bill_Fragment_7_ViewBinding implements Unbinder {
  private Bill_Fragment_7 target;

  public Bill_Fragment_7_ViewBinding(Bill_Fragment_7 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Bill_Fragment_7 target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
