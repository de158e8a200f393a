package com.example.paychat.main.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class ViewFilterHome_ViewBinding implements Unbinder {
  private ViewFilterHome target;

  public ViewFilterHome_ViewBinding(ViewFilterHome target, View source) {
    this.target = target;

    target.tvCity1 = Utils.findRequiredViewAsType(source, R.id.ll_1_1, "field 'tvCity1'", TextView.class);
    target.tvCity2 = Utils.findRequiredViewAsType(source, R.id.ll_1_2, "field 'tvCity2'", TextView.class);
    target.tvCity3 = Utils.findRequiredViewAsType(source, R.id.ll_1_3, "field 'tvCity3'", TextView.class);
    target.tvSex1 = Utils.findRequiredViewAsType(source, R.id.ll_2_1, "field 'tvSex1'", TextView.class);
    target.tvSex2 = Utils.findRequiredViewAsType(source, R.id.ll_2_2, "field 'tvSex2'", TextView.class);
    target.tvSex3 = Utils.findRequiredViewAsType(source, R.id.ll_2_3, "field 'tvSex3'", TextView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.ll_3_1, "field 'tvPrice1'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_3_2, "field 'tvPrice2'", TextView.class);
    target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.ll_3_3, "field 'tvPrice3'", TextView.class);
    target.tvPrice4 = Utils.findRequiredViewAsType(source, R.id.ll_3_4, "field 'tvPrice4'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewFilterHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCity1 = null;
    target.tvCity2 = null;
    target.tvCity3 = null;
    target.tvSex1 = null;
    target.tvSex2 = null;
    target.tvSex3 = null;
    target.tvPrice1 = null;
    target.tvPrice2 = null;
    target.tvPrice3 = null;
    target.tvPrice4 = null;
    target.btnCancel = null;
    target.btnOk = null;
  }
}
