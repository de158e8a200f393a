/*
 * Sets ShouYe_3_Fragment's recyclerView and refreshLayout from views found by id in a source view,
 * and clears them on unbind.
 */
package com.example.paychat.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouYe_3_Fragment_ViewBinding implements Unbinder {
  private ShouYe_3_Fragment target;

  public ShouYe_3_Fragment_ViewBinding(ShouYe_3_Fragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShouYe_3_Fragment target = this.target;
    // Unbinding works once; target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
