/*
 * Connects TrendFragment to its inflated layout. The constructor looks up each view by id under
 * source, checks its type and writes it into the fragment's fields. It also routes clicks on the
 * five tab containers and the filter container to onViewClicked. The six clickable views are kept
 * here as well, because unbind removes their listeners after the fragment's fields have been
 * cleared, and unbind can succeed only once per instance.
 */
package com.example.paychat.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class TrendFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which marks the binding as cleared.
   */
  private TrendFragment target;

  /**
   * Clickable views are held here so unbind can still detach their listeners after the target's
   * fields are nulled.
   */
  private View ll1ClickView;
  private View ll2ClickView;
  private View ll3ClickView;
  private View ll4ClickView;
  private View ll5ClickView;
  private View llShaixuanClickView;

  /**
   * source is the root view inflated in TrendFragment.onCreateView. A missing id makes the lookup
   * throw with the quoted field description, so the layout must contain every id used here.
   */
  public TrendFragment_ViewBinding(final TrendFragment target, View source) {
    this.target = target;

    View view;
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.daohangtiao1 = Utils.findRequiredViewAsType(source, R.id.daohangtiao_1, "field 'daohangtiao1'", TextView.class);
    // The view is looked up once and then serves both as the field, after castView checks it is a
    // LinearLayout, and as the click target.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    ll1ClickView = view;
    // The debouncing listener ignores further clicks until its previous click is reset on a later
    // main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
    target.daohangtiao2 = Utils.findRequiredViewAsType(source, R.id.daohangtiao_2, "field 'daohangtiao2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    ll2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", TextView.class);
    target.daohangtiao3 = Utils.findRequiredViewAsType(source, R.id.daohangtiao_3, "field 'daohangtiao3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onViewClicked'");
    target.ll3 = Utils.castView(view, R.id.ll_3, "field 'll3'", LinearLayout.class);
    ll3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'text4'", TextView.class);
    target.daohangtiao4 = Utils.findRequiredViewAsType(source, R.id.daohangtiao_4, "field 'daohangtiao4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onViewClicked'");
    target.ll4 = Utils.castView(view, R.id.ll_4, "field 'll4'", LinearLayout.class);
    ll4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'text5'", TextView.class);
    target.daohangtiao5 = Utils.findRequiredViewAsType(source, R.id.daohangtiao_5, "field 'daohangtiao5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_5, "field 'll5' and method 'onViewClicked'");
    target.ll5 = Utils.castView(view, R.id.ll_5, "field 'll5'", LinearLayout.class);
    ll5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shaixuan, "field 'llShaixuan' and method 'onViewClicked'");
    // The filter container is a RelativeLayout, unlike the LinearLayout tab containers, so
    // castView checks a different type here.
    target.llShaixuan = Utils.castView(view, R.id.ll_shaixuan, "field 'llShaixuan'", RelativeLayout.class);
    llShaixuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yincangDaohang = Utils.findRequiredViewAsType(source, R.id.yincang_daohang, "field 'yincangDaohang'", LinearLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
  }

  /**
   * Clears target first, so a second call finds null and throws. The fragment's view fields are
   * then nulled, and each clickable view loses its listener so it no longer refers to the
   * fragment.
   */
  @Override
  public void unbind() {
    TrendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text1 = null;
    target.daohangtiao1 = null;
    target.ll1 = null;
    target.text2 = null;
    target.daohangtiao2 = null;
    target.ll2 = null;
    target.text3 = null;
    target.daohangtiao3 = null;
    target.ll3 = null;
    target.text4 = null;
    target.daohangtiao4 = null;
    target.ll4 = null;
    target.text5 = null;
    target.daohangtiao5 = null;
    target.ll5 = null;
    target.llShaixuan = null;
    target.yincangDaohang = null;
    target.myViewPager = null;

    ll1ClickView.setOnClickListener(null);
    ll1ClickView = null;
    ll2ClickView.setOnClickListener(null);
    ll2ClickView = null;
    ll3ClickView.setOnClickListener(null);
    ll3ClickView = null;
    ll4ClickView.setOnClickListener(null);
    ll4ClickView = null;
    ll5ClickView.setOnClickListener(null);
    ll5ClickView = null;
    llShaixuanClickView.setOnClickListener(null);
    llShaixuanClickView = null;
  }
}
