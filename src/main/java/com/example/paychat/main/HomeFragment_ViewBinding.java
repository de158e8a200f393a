/*
 * Binds a HomeFragment's views from an inflated layout into its fields and routes their clicks
 * back to it, then undoes that work in unbind. The constructor looks up each required view by id
 * in source and casts it to the field's type. It attaches a debouncing click listener to seven
 * containers, ll1 to ll5, llShaixuan and llSerch, each forwarding the tapped view to onClick, and
 * one to the root, which calls onViewClicked. The private view fields keep those clickable views
 * so unbind can detach their listeners after the target's fields are nulled. unbind may run only
 * once per binding.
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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Setting it to null there marks the bindings as cleared, so a
   * second unbind throws.
   */
  private HomeFragment target;

  /**
   * The viewLl1 to viewLlSerch and viewSource fields keep their own reference to each view that
   * got a listener, because unbind nulls the matching target fields before removing listeners.
   */
  private View viewLl1;

  private View viewLl2;

  private View viewLl3;

  private View viewLl4;

  private View viewLl5;

  private View viewLlShaixuan;

  private View viewLlSerch;

  private View viewSource;

  /**
   * Each lookup fails with an exception naming the field in the quoted description when the id is
   * absent from source or the view has another type. So the layout must contain every id used
   * here.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.daohangtiao1 = Utils.findRequiredViewAsType(source, R.id.daohangtiao_1, "field 'daohangtiao1'", TextView.class);
    // The view is found once and then cast, so the same instance is stored in target.ll1, kept in
    // viewLl1 and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onClick'");
    target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
    viewLl1 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches target.onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
    target.daohangtiao2 = Utils.findRequiredViewAsType(source, R.id.daohangtiao_2, "field 'daohangtiao2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onClick'");
    target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
    viewLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", TextView.class);
    target.daohangtiao3 = Utils.findRequiredViewAsType(source, R.id.daohangtiao_3, "field 'daohangtiao3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onClick'");
    target.ll3 = Utils.castView(view, R.id.ll_3, "field 'll3'", LinearLayout.class);
    viewLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'text4'", TextView.class);
    target.daohangtiao4 = Utils.findRequiredViewAsType(source, R.id.daohangtiao_4, "field 'daohangtiao4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onClick'");
    target.ll4 = Utils.castView(view, R.id.ll_4, "field 'll4'", LinearLayout.class);
    viewLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'text5'", TextView.class);
    target.daohangtiao5 = Utils.findRequiredViewAsType(source, R.id.daohangtiao_5, "field 'daohangtiao5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_5, "field 'll5' and method 'onClick'");
    target.ll5 = Utils.castView(view, R.id.ll_5, "field 'll5'", LinearLayout.class);
    viewLl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike ll1 to ll5, which are LinearLayouts, llShaixuan and llSerch are cast to
    // RelativeLayout, so the layout must use that type for these ids.
    view = Utils.findRequiredView(source, R.id.ll_shaixuan, "field 'llShaixuan' and method 'onClick'");
    target.llShaixuan = Utils.castView(view, R.id.ll_shaixuan, "field 'llShaixuan'", RelativeLayout.class);
    viewLlShaixuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // yincangDaohang and myViewPager are bound as fields only and get no click listener.
    target.yincangDaohang = Utils.findRequiredViewAsType(source, R.id.yincang_daohang, "field 'yincangDaohang'", LinearLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_serch, "field 'llSerch' and method 'onClick'");
    target.llSerch = Utils.castView(view, R.id.ll_serch, "field 'llSerch'", RelativeLayout.class);
    viewLlSerch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root view gets its own listener calling onViewClicked, separate from the onClick used by
    // the containers.
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A null target means unbind already ran, so this check rejects a second call instead of
    // touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the views.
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
    target.llSerch = null;

    // Listeners are removed through the stored view fields, since the target's own fields are null
    // by now.
    viewLl1.setOnClickListener(null);
    viewLl1 = null;
    viewLl2.setOnClickListener(null);
    viewLl2 = null;
    viewLl3.setOnClickListener(null);
    viewLl3 = null;
    viewLl4.setOnClickListener(null);
    viewLl4 = null;
    viewLl5.setOnClickListener(null);
    viewLl5 = null;
    viewLlShaixuan.setOnClickListener(null);
    viewLlShaixuan = null;
    viewLlSerch.setOnClickListener(null);
    viewLlSerch = null;
    // The root listener is cleared last, after the container listeners, so no view bound here
    // keeps calling into the fragment.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
