/*
 * Looks up the evaluation screen's views in a source view by id and stores each one, cast to its
 * widget type, into a field of the activity. Submit, complaint, back and time also get a
 * debouncing click listener that hands the clicked view to the activity's single onViewClicked,
 * which must tell them apart by id. The four clickable views are also kept here, so that unbind
 * can detach their listeners after nulling the activity's fields. unbind works once and throws on
 * a second call.
 */
package com.example.paychat.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

public class VideoEvaluateActivity_ViewBinding implements Unbinder {
  private VideoEvaluateActivity target;

  private View submitView;

  private View complaintView;

  private View backView;

  private View timeView;

  /**
   * Binds against the window's decor view, so it must run after the activity has set its content,
   * or the required lookups fail.
   */
  public VideoEvaluateActivity_ViewBinding(VideoEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoEvaluateActivity_ViewBinding(final VideoEvaluateActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint, "field 'complaint' and method 'onViewClicked'");
    target.complaint = Utils.castView(view, R.id.complaint, "field 'complaint'", TextView.class);
    complaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three get no listener, so unbind only has to null their fields.
    target.cost = Utils.findRequiredViewAsType(source, R.id.cost, "field 'cost'", TextView.class);
    target.xing = Utils.findRequiredViewAsType(source, R.id.xing, "field 'xing'", RatingBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoEvaluateActivity target = this.target;
    // A null target marks bindings already cleared; clearing it before the fields means a second
    // unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submit = null;
    target.complaint = null;
    target.back = null;
    target.time = null;
    target.cost = null;
    target.xing = null;
    target.recyclerView = null;

    // Detaching the listeners stops the views from calling back into the activity once it is
    // unbound.
    submitView.setOnClickListener(null);
    submitView = null;
    complaintView.setOnClickListener(null);
    complaintView = null;
    backView.setOnClickListener(null);
    backView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
