/*
 * Looks up each required view of the live tab's layout in the given root and assigns it to the
 * fragment's fields, attaching one debounced listener to each clickable row. The click views are
 * also kept in fields of their own, because unbind must detach their listeners after the
 * fragment's fields have been nulled. The constructor and unbind form a pair: bind once with the
 * fragment's root view, then unbind once to release it.
 */
package com.example.paychat.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generated binding: fills LiveFragment's fields from fragment_live and routes the six @OnClick
 * targets to onClick(View).
 */
public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * One field per clickable view, so unbind can clear their listeners independently of the
   * target's fields.
   */
  private View llSearchClickView;
  private View llFilterClickView;
  private View llFilterRecommendClickView;
  private View llFilterFreeClickView;
  private View llFilteLocalClickView;
  private View llStartLiveClickView;

  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root, naming the field and method in
    // its message, and castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    llSearchClickView = view;
    // ButterKnife's debouncing listener ignores clicks that come before its posted re-enable runs,
    // so a fast double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six rows call the same onClick, so the fragment must tell them apart by view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter' and method 'onClick'");
    target.llFilter = Utils.castView(view, R.id.ll_filter, "field 'llFilter'", RelativeLayout.class);
    llFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These are plain lookups with no listener; findRequiredViewAsType fails on a missing id or a
    // wrong type, for example if sl_refresh stops being a SmartRefreshLayout.
    target.slRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'slRefresh'", SmartRefreshLayout.class);
    target.rvLiveRoom = Utils.findRequiredViewAsType(source, R.id.rv_live_room, "field 'rvLiveRoom'", RecyclerView.class);
    target.llFilterContainer = Utils.findRequiredViewAsType(source, R.id.ll_filter_container, "field 'llFilterContainer'", LinearLayout.class);
    // Each of the three filter rows pairs a clickable layout with a text view and a line view, and
    // only the layout gets a listener.
    view = Utils.findRequiredView(source, R.id.ll_filter_recommend, "field 'llFilterRecommend' and method 'onClick'");
    target.llFilterRecommend = Utils.castView(view, R.id.ll_filter_recommend, "field 'llFilterRecommend'", LinearLayout.class);
    llFilterRecommendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFilterRecommend = Utils.findRequiredViewAsType(source, R.id.tv_filter_recommend, "field 'tvFilterRecommend'", TextView.class);
    target.tvFilterRecommendLine = Utils.findRequiredViewAsType(source, R.id.tv_filter_recommend_line, "field 'tvFilterRecommendLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_filter_free, "field 'llFilterFree' and method 'onClick'");
    target.llFilterFree = Utils.castView(view, R.id.ll_filter_free, "field 'llFilterFree'", LinearLayout.class);
    llFilterFreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFilterFree = Utils.findRequiredViewAsType(source, R.id.tv_filter_free, "field 'tvFilterFree'", TextView.class);
    target.tvFilterFreeLine = Utils.findRequiredViewAsType(source, R.id.tv_filter_free_line, "field 'tvFilterFreeLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_filte_local, "field 'llFilteLocal' and method 'onClick'");
    target.llFilteLocal = Utils.castView(view, R.id.ll_filte_local, "field 'llFilteLocal'", LinearLayout.class);
    llFilteLocalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFilteLocal = Utils.findRequiredViewAsType(source, R.id.tv_filte_local, "field 'tvFilteLocal'", TextView.class);
    target.tvFilteLocalLine = Utils.findRequiredViewAsType(source, R.id.tv_filte_local_line, "field 'tvFilteLocalLine'", TextView.class);
    // A lookup that throws stops the constructor, leaving the fields assigned above it set and the
    // later ones still null.
    view = Utils.findRequiredView(source, R.id.ll_start_live, "field 'llStartLive' and method 'onClick'");
    target.llStartLive = Utils.castView(view, R.id.ll_start_live, "field 'llStartLive'", LinearLayout.class);
    llStartLiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can be called only once; a second call throws.
   */
  @Override
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's view fields are nulled first so the fragment drops its references; the
    // listeners are then cleared from the saved views.
    target.llSearch = null;
    target.llFilter = null;
    target.slRefresh = null;
    target.rvLiveRoom = null;
    target.llFilterContainer = null;
    target.llFilterRecommend = null;
    target.tvFilterRecommend = null;
    target.tvFilterRecommendLine = null;
    target.llFilterFree = null;
    target.tvFilterFree = null;
    target.tvFilterFreeLine = null;
    target.llFilteLocal = null;
    target.tvFilteLocal = null;
    target.tvFilteLocalLine = null;
    target.llStartLive = null;

    // Clearing the listeners releases the anonymous classes that capture target, so the views no
    // longer reach the fragment.
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
    llFilterClickView.setOnClickListener(null);
    llFilterClickView = null;
    llFilterRecommendClickView.setOnClickListener(null);
    llFilterRecommendClickView = null;
    llFilterFreeClickView.setOnClickListener(null);
    llFilterFreeClickView = null;
    llFilteLocalClickView.setOnClickListener(null);
    llFilteLocalClickView = null;
    llStartLiveClickView.setOnClickListener(null);
    llStartLiveClickView = null;
  }
}
