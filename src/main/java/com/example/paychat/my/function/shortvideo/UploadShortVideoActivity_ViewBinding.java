/*
 * Connects an UploadShortVideoActivity to its inflated layout: the constructor looks up each
 * required view by id, casts it to the field's declared type and stores it on the activity, and
 * wires back and btn_ok to the activity's single onClick handler. unbind undoes this once, nulling
 * the activity's fields and detaching both listeners. The two kept View references exist only so
 * those listeners can be removed later.
 */
package com.example.paychat.my.function.shortvideo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class UploadShortVideoActivity_ViewBinding implements Unbinder {
  private UploadShortVideoActivity target;

  private View backView;

  private View btnOkView;

  /**
   * For an activity the whole window's decor view is the root searched for ids, so the content
   * view must already be set before binding.
   */
  public UploadShortVideoActivity_ViewBinding(UploadShortVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadShortVideoActivity_ViewBinding(final UploadShortVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout without
    // back breaks binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debouncing drops rapid repeat taps; onClick receives the clicked view and must tell back and
    // btn_ok apart by id itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", TextView.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.tvAddMedia = Utils.findRequiredViewAsType(source, R.id.tv_add_media, "field 'tvAddMedia'", TextView.class);
    target.recyclerViewR = Utils.findRequiredViewAsType(source, R.id.recyclerView_r, "field 'recyclerViewR'", RecyclerView.class);
    target.choosePhoto = Utils.findRequiredViewAsType(source, R.id.choose_photo, "field 'choosePhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadShortVideoActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching already-nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.btnOk = null;
    target.editText = null;
    target.tvAddMedia = null;
    target.recyclerViewR = null;
    target.choosePhoto = null;

    backView.setOnClickListener(null);
    backView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
