/*
 * Points the fragment's recyclerView and refreshLayout fields at the views with those ids in the
 * given root view, and sets both fields back to null on unbind.
 */
package com.example.paychat.homepage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShouYe_5_Fragment_ViewBinding implements Unbinder {
    private ShouYe_5_Fragment target;

    public ShouYe_5_Fragment_ViewBinding(ShouYe_5_Fragment target, View source) {
        this.target = target;

        // A view that is missing, or of the wrong type, makes this throw with the field named in
        // the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShouYe_5_Fragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
