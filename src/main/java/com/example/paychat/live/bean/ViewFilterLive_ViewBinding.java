/*
 * Assigns every view field of a ViewFilterLive by looking up its id in the source view, and nulls
 * them again on unbind. ButterKnife.bind finds this class by the target's class name with
 * _ViewBinding appended, so renaming either class breaks that link.
 */
package com.example.paychat.live.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.jaygoo.widget.RangeSeekBar;

public class ViewFilterLive_ViewBinding implements Unbinder {
  private ViewFilterLive target;

  public ViewFilterLive_ViewBinding(ViewFilterLive target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, and
    // the quoted field name appears in the error message; a layout lacking any one of these ids
    // fails the whole binding.
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.tvFilterCity1 = Utils.findRequiredViewAsType(source, R.id.tv_filter_city_1, "field 'tvFilterCity1'", TextView.class);
    target.tvFilterCity2 = Utils.findRequiredViewAsType(source, R.id.tv_filter_city_2, "field 'tvFilterCity2'", TextView.class);
    target.tvFilterCity3 = Utils.findRequiredViewAsType(source, R.id.tv_filter_city_3, "field 'tvFilterCity3'", TextView.class);
    target.llMan = Utils.findRequiredViewAsType(source, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    target.llWoman = Utils.findRequiredViewAsType(source, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.rbAge = Utils.findRequiredViewAsType(source, R.id.rb_age, "field 'rbAge'", RangeSeekBar.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before anything else, so a second
    // unbind sees null and throws instead of clearing twice.
    ViewFilterLive target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference means the target no longer holds onto its layout after
    // unbinding.
    target.close = null;
    target.tvFilterCity1 = null;
    target.tvFilterCity2 = null;
    target.tvFilterCity3 = null;
    target.llMan = null;
    target.llWoman = null;
    target.tvAge = null;
    target.rbAge = null;
    target.btnCancel = null;
    target.btnConfirm = null;
  }
}
