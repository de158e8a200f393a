/*
 * Connects BillActivity's back arrow and grid to views found by id, and clears those links in
 * unbind.
 */
package com.example.paychat.my;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class BillActivity_ViewBinding implements Unbinder {
    private BillActivity target;

    private View backView;

    public BillActivity_ViewBinding(BillActivity target) {
        // With no view given, the ids are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public BillActivity_ViewBinding(final BillActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        // The view is kept so that unbind can remove the click listener.
        backView = view;
        // The debouncing listener drops a click that follows another too quickly, so a burst of
        // taps reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BillActivity target = this.target;
        // A second unbind is refused with an exception rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.recyclerView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
