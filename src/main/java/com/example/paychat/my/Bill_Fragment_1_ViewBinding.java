/*
 * Binds Bill_Fragment_1's list and refresh layout to views found by id in the given root, and sets
 * both to null on unbind.
 */
package com.example.paychat.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Bill_Fragment_1_ViewBinding implements Unbinder {
    private Bill_Fragment_1 target;

    public Bill_Fragment_1_ViewBinding(Bill_Fragment_1 target, View source) {
        this.target = target;

        // Both views are required, so a missing id throws during binding.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        Bill_Fragment_1 target = this.target;
        // Unbinding twice throws an exception instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
