/*
 * Fills the fragment's rvUserNews field from the layout by id, failing if the view is missing or
 * is not a RecyclerView. unbind clears the field and throws if it is called a second time.
 */
package com.example.paychat.my.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class UserNewsFragment_ViewBinding implements Unbinder {
  private UserNewsFragment target;

  public UserNewsFragment_ViewBinding(UserNewsFragment target, View source) {
    this.target = target;

    target.rvUserNews = Utils.findRequiredViewAsType(source, R.id.rv_user_news, "field 'rvUserNews'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserNews = null;
  }
}
