/*
 * Connects ShouYe_2_Fragment's recyclerView and refreshLayout fields to their views, found by id
 * under the given root view, and unbind sets both back to null.
 */
package com.example.paychat.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouYe_2_Fragment_ViewBinding implements Unbinder {
  private ShouYe_2_Fragment target;

  public ShouYe_2_Fragment_ViewBinding(ShouYe_2_Fragment target, View source) {
    this.target = target;

    // Looks up each id under source and casts it to the field's type; the quoted text names the
    // field in the error raised when the view is absent.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShouYe_2_Fragment target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
