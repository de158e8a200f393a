/*
 * Attaches AllDynamicFragment's view fields to views found by id in its root view, and routes
 * clicks on the post button to onViewClicked through a debouncing listener. The constructor looks
 * up all three views as required views. unbind clears those fields and removes the click listener.
 */
package com.example.paychat.dynamic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllDynamicFragment_ViewBinding implements Unbinder {
  private AllDynamicFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View viewPostComment;

  @UiThread
  public AllDynamicFragment_ViewBinding(AllDynamicFragment target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a failed lookup says which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.post_comment, "field 'postComment' and method 'onViewClicked'");
    target.postComment = Utils.castView(view, R.id.post_comment, "field 'postComment'", ImageView.class);
    viewPostComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllDynamicFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.postComment = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the last reference this binding holds to the fragment through
    // the view.
    viewPostComment.setOnClickListener(null);
    viewPostComment = null;
  }
}
