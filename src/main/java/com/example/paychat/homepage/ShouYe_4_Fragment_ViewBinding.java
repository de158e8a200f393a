/*
 * Attaches ShouYe_4_Fragment's recyclerView and refreshLayout fields to views found by id in the
 * given root view; unbind later sets them back to null.
 */
package com.example.paychat.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouYe_4_Fragment_ViewBinding implements Unbinder {
  private ShouYe_4_Fragment target;

  public ShouYe_4_Fragment_ViewBinding(ShouYe_4_Fragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShouYe_4_Fragment target = this.target;
    // Nulling target makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
