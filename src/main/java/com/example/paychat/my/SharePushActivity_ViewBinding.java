/*
 * Connects SharePushActivity's layout views to its fields through ButterKnife and sends clicks to
 * the activity's onClick(View). The constructor looks up each id in the source view and casts it
 * to the field's type. For the eight clickable views it also keeps the view in a field of its own.
 * unbind reverses this: it nulls the activity's fields and removes those listeners, so after
 * unbinding the activity no longer reaches the views.
 */
package com.example.paychat.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;

/**
 * Binds SharePushActivity's header, the two invitee levels and the share buttons; the header
 * icons, share buttons and both invitee rows and lists go to onClick(View).
 */
public class SharePushActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private SharePushActivity target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners; the activity's own
   * fields are cleared separately.
   */
  private View ivLeftView;

  private View ivRightView;

  private View llPushedUserView;

  private View llPushedUserLevel2View;

  private View rvPushedUserView;

  private View rvPushedUserLevel2View;

  private View tvShareNowView;

  private View tvShareNow2View;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before
   * binding.
   */
  public SharePushActivity_ViewBinding(SharePushActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SharePushActivity_ViewBinding(final SharePushActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    // findRequiredView throws with the description string when the id is absent from source,
    // naming the field and method that needed it; castView does the same when the view is not of
    // the field's class.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks so that one tap does not run onClick
    // twice. Every clickable view passes itself on, so onClick tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: each is found and cast in one call and gets no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivUserHolder = Utils.findRequiredViewAsType(source, R.id.iv_user_holder, "field 'ivUserHolder'", ImageView.class);
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvConsumeTotal = Utils.findRequiredViewAsType(source, R.id.tv_consume_total, "field 'tvConsumeTotal'", TextView.class);
    target.tvPushRate = Utils.findRequiredViewAsType(source, R.id.tv_push_rate, "field 'tvPushRate'", TextView.class);
    target.totalEarnings = Utils.findRequiredViewAsType(source, R.id.total_earnings, "field 'totalEarnings'", TextView.class);
    target.tvPushRate2 = Utils.findRequiredViewAsType(source, R.id.tv_push_rate_2, "field 'tvPushRate2'", TextView.class);
    target.tvConsumeTotalLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_consume_total_level_2, "field 'tvConsumeTotalLevel2'", TextView.class);
    target.ivUserHolderLevel2 = Utils.findRequiredViewAsType(source, R.id.iv_user_holder_level_2, "field 'ivUserHolderLevel2'", ImageView.class);
    target.tvPeopleNumLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_people_num_level_2, "field 'tvPeopleNumLevel2'", TextView.class);
    target.tvPushRateLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_push_rate_level_2, "field 'tvPushRateLevel2'", TextView.class);
    target.totalEarningsLevel2 = Utils.findRequiredViewAsType(source, R.id.total_earnings_level_2, "field 'totalEarningsLevel2'", TextView.class);
    target.tvPushRate3 = Utils.findRequiredViewAsType(source, R.id.tv_push_rate_3, "field 'tvPushRate3'", TextView.class);
    // Rows for the first and second invitee levels; both go to the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_pushed_user, "field 'llPushedUser' and method 'onClick'");
    target.llPushedUser = Utils.castView(view, R.id.ll_pushed_user, "field 'llPushedUser'", LinearLayout.class);
    llPushedUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pushed_user_level_2, "field 'llPushedUserLevel2' and method 'onClick'");
    target.llPushedUserLevel2 = Utils.castView(view, R.id.ll_pushed_user_level_2, "field 'llPushedUserLevel2'", LinearLayout.class);
    llPushedUserLevel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two RecyclerViews get a listener on the whole view, the same as the rows above them.
    view = Utils.findRequiredView(source, R.id.rv_pushed_user, "field 'rvPushedUser' and method 'onClick'");
    target.rvPushedUser = Utils.castView(view, R.id.rv_pushed_user, "field 'rvPushedUser'", RecyclerView.class);
    rvPushedUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_pushed_user_level_2, "field 'rvPushedUserLevel2' and method 'onClick'");
    target.rvPushedUserLevel2 = Utils.castView(view, R.id.rv_pushed_user_level_2, "field 'rvPushedUserLevel2'", RecyclerView.class);
    rvPushedUserLevel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAboutApp = Utils.findRequiredViewAsType(source, R.id.tv_about_app, "field 'tvAboutApp'", TextView.class);
    target.tvAppIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_app_introduce, "field 'tvAppIntroduce'", TextView.class);
    target.tvTotalEarningsAppCurrency = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings_app_currency, "field 'tvTotalEarningsAppCurrency'", TextView.class);
    target.tvEarningsPresentationHint = Utils.findRequiredViewAsType(source, R.id.tv_earnings_presentation_hint, "field 'tvEarningsPresentationHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_now, "field 'tvShareNow' and method 'onClick'");
    target.tvShareNow = Utils.castView(view, R.id.tv_share_now, "field 'tvShareNow'", TextView.class);
    tvShareNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEarningsPresentationHint3 = Utils.findRequiredViewAsType(source, R.id.tv_earnings_presentation_hint_3, "field 'tvEarningsPresentationHint3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_now_2, "field 'tvShareNow2' and method 'onClick'");
    target.tvShareNow2 = Utils.castView(view, R.id.tv_share_now_2, "field 'tvShareNow2'", TextView.class);
    tvShareNow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is nulled, so the rest of unbind can still
    // clear the activity's fields.
    SharePushActivity target = this.target;
    // A second unbind throws instead of repeating the work on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected while the activity itself is
    // still alive.
    target.ivLeft = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.ivUserHolder = null;
    target.tvPeopleNum = null;
    target.tvConsumeTotal = null;
    target.tvPushRate = null;
    target.totalEarnings = null;
    target.tvPushRate2 = null;
    target.tvConsumeTotalLevel2 = null;
    target.ivUserHolderLevel2 = null;
    target.tvPeopleNumLevel2 = null;
    target.tvPushRateLevel2 = null;
    target.totalEarningsLevel2 = null;
    target.tvPushRate3 = null;
    target.llPushedUser = null;
    target.llPushedUserLevel2 = null;
    target.rvPushedUser = null;
    target.rvPushedUserLevel2 = null;
    target.tvAboutApp = null;
    target.tvAppIntroduce = null;
    target.tvTotalEarningsAppCurrency = null;
    target.tvEarningsPresentationHint = null;
    target.tvShareNow = null;
    target.tvEarningsPresentationHint3 = null;
    target.tvShareNow2 = null;

    // Listeners are removed before the references are dropped; each listener holds the activity,
    // so afterwards the views no longer point back to it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llPushedUserView.setOnClickListener(null);
    llPushedUserView = null;
    llPushedUserLevel2View.setOnClickListener(null);
    llPushedUserLevel2View = null;
    rvPushedUserView.setOnClickListener(null);
    rvPushedUserView = null;
    rvPushedUserLevel2View.setOnClickListener(null);
    rvPushedUserLevel2View = null;
    tvShareNowView.setOnClickListener(null);
    tvShareNowView = null;
    tvShareNow2View.setOnClickListener(null);
    tvShareNow2View = null;
  }
}
