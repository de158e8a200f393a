/*
 * Holds the ButterKnife binding for ShouYe_1_Fragment: the constructor finds recyclerView and
 * refreshLayout in the given view by id and stores them on the fragment, and it throws if either
 * is missing or of another type; unbind sets both to null.
 */
package com.example.paychat.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouYe_1_Fragment_ViewBinding implements Unbinder {
  private ShouYe_1_Fragment target;

  public ShouYe_1_Fragment_ViewBinding(ShouYe_1_Fragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShouYe_1_Fragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
