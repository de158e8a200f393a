/*
 * Wires a MyFragment instance to the views of its inflated layout. The constructor looks up each
 * view by id and stores the required ones into the fragment's fields, failing fast if one is
 * absent or of the wrong type. It also attaches debounced click listeners that all forward to the
 * fragment's single onClick method. Clickable views are kept in this object's own fields so that
 * unbind can later detach their listeners and null every reference. The constructor runs once per
 * binding and unbind at most once afterwards; a second unbind throws.
 */
package com.example.paychat.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.paychat.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MyFragment's views in fragment_mine and sends their clicks to onClick. The function
 * buttons llbtn_bbx1..8 live in layout_my_woman / layout_my_man, which MyFragment inflates after
 * binding, so they are looked up optionally here and MyFragment sets their listeners itself.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; set in the constructor and cleared by unbind, which uses its
   * null value to detect a repeated unbind call.
   */
  private MyFragment target;

  /**
   * Each field ending in View holds a view that got a click listener, so unbind can remove that
   * listener later. These are kept apart from the fragment's fields because iv_refresh, the price
   * container and the function buttons are not assigned to any MyFragment field here.
   */
  private View imgHeadView;

  private View rechargeView;

  private View withdrawalView;

  private View settingRightTopView;

  private View priceEditTextView;

  private View videoSwitchView;

  private View personalDataView;

  private View llPushedUserView;

  private View ivUserHolderView;

  private View rvPushedUserView;

  private View llPushedUserLevel2View;

  private View rvPushedUserLevel2View;

  private View ivUserHolderLevel2View;

  private View ivRefreshView;

  private View llUpdateVideoPriceContainerView;

  /**
   * The eight function-button fields are set only when findViewById found the view in the
   * constructor, so each may stay null for the life of the binding.
   */
  private View llbtnBbx1View;

  private View llbtnBbx2View;

  private View llbtnBbx3View;

  private View llbtnBbx4View;

  private View llbtnBbx5View;

  private View llbtnBbx6View;

  private View llbtnBbx7View;

  private View llbtnBbx8View;

  /**
   * Required lookups throw IllegalStateException naming the field and method from the description
   * string when an id is missing from source. A layout change that drops one of these ids
   * therefore fails here instead of later as a null field.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One scratch variable is reused by every lookup below; each block copies it into its own
    // field before the next lookup overwrites it.
    View view;
    // The description string only appears in the exception message when the id is not found.
    view = Utils.findRequiredView(source, R.id.imgHead, "field 'imgHead' and method 'onClick'");
    // castView checks the found view against CircleImageView and throws IllegalStateException on a
    // mismatch, so a layout that changes this view's type fails at bind time.
    target.imgHead = Utils.castView(view, R.id.imgHead, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener lets one click through and ignores further ones until the main
    // thread runs the reset it posts, so a rapid double tap calls onClick once. The anonymous
    // class captures target, which is why unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards here with itself as p0, so MyFragment.onClick must tell
        // the views apart from p0. For example, a tap on the recharge TextView arrives with p0
        // being that TextView.
        target.onClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which combines lookup and type check and
    // keeps no reference in this class, since they have no listener to remove later.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.idYingbo = Utils.findRequiredViewAsType(source, R.id.id_yingbo, "field 'idYingbo'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.balance_textView = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance_textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge, "field 'recharge' and method 'onClick'");
    target.recharge = Utils.castView(view, R.id.recharge, "field 'recharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawal, "field 'withdrawal' and method 'onClick'");
    target.withdrawal = Utils.castView(view, R.id.withdrawal, "field 'withdrawal'", TextView.class);
    withdrawalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_right_top, "field 'settingRightTop' and method 'onClick'");
    target.settingRightTop = Utils.castView(view, R.id.setting_right_top, "field 'settingRightTop'", ImageView.class);
    settingRightTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sexAge = Utils.findRequiredViewAsType(source, R.id.sex_age, "field 'sexAge'", TextView.class);
    // The field is typed as TextView, so castView accepts any TextView subclass at this id, an
    // EditText included.
    view = Utils.findRequiredView(source, R.id.price_editText, "field 'priceEditText' and method 'onClick'");
    target.priceEditText = Utils.castView(view, R.id.price_editText, "field 'priceEditText'", TextView.class);
    priceEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch gets a click listener, not a checked-change listener, so onClick sees user taps
    // but not state changes made in code through setChecked.
    view = Utils.findRequiredView(source, R.id.video_switch, "field 'videoSwitch' and method 'onClick'");
    target.videoSwitch = Utils.castView(view, R.id.video_switch, "field 'videoSwitch'", SwitchCompat.class);
    videoSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.videoPrice = Utils.findRequiredViewAsType(source, R.id.video_price, "field 'videoPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_data, "field 'personalData' and method 'onClick'");
    target.personalData = Utils.castView(view, R.id.personal_data, "field 'personalData'", LinearLayout.class);
    personalDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llFunctions = Utils.findRequiredViewAsType(source, R.id.ll_my_fuctions, "field 'llFunctions'", LinearLayout.class);
    target.llPushEarningsContainer = Utils.findRequiredViewAsType(source, R.id.ll_push_earnings_container, "field 'llPushEarningsContainer'", LinearLayout.class);
    target.tvTotalEarningsAppCurrency = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings_app_currency, "field 'tvTotalEarningsAppCurrency'", TextView.class);
    target.tvAppCurrencyMinute = Utils.findRequiredViewAsType(source, R.id.tv_app_currency_minute, "field 'tvAppCurrencyMinute'", TextView.class);
    target.tvAppCurrency_ = Utils.findRequiredViewAsType(source, R.id.tv_app_currency_, "field 'tvAppCurrency_'", TextView.class);
    target.tvSetPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_set_price_hint, "field 'tvSetPriceHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_pushed_user, "field 'llPushedUser' and method 'onClick'");
    target.llPushedUser = Utils.castView(view, R.id.ll_pushed_user, "field 'llPushedUser'", LinearLayout.class);
    llPushedUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_holder, "field 'ivUserHolder' and method 'onClick'");
    target.ivUserHolder = Utils.castView(view, R.id.iv_user_holder, "field 'ivUserHolder'", ImageView.class);
    ivUserHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_people_num, "field 'tvPeopleNum'", TextView.class);
    target.tvConsumeTotal = Utils.findRequiredViewAsType(source, R.id.tv_consume_total, "field 'tvConsumeTotal'", TextView.class);
    target.tvPushRate = Utils.findRequiredViewAsType(source, R.id.tv_push_rate, "field 'tvPushRate'", TextView.class);
    target.totalEarnings = Utils.findRequiredViewAsType(source, R.id.total_earnings, "field 'totalEarnings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_pushed_user, "field 'rvPushedUser' and method 'onClick'");
    target.rvPushedUser = Utils.castView(view, R.id.rv_pushed_user, "field 'rvPushedUser'", RecyclerView.class);
    rvPushedUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The level-2 block mirrors the first pushed-user block with its own ids; both sets are
    // required, so both must exist in the layout even if one is hidden.
    view = Utils.findRequiredView(source, R.id.ll_pushed_user_level_2, "field 'llPushedUserLevel2' and method 'onClick'");
    target.llPushedUserLevel2 = Utils.castView(view, R.id.ll_pushed_user_level_2, "field 'llPushedUserLevel2'", LinearLayout.class);
    llPushedUserLevel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPeopleNumLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_people_num_level_2, "field 'tvPeopleNumLevel2'", TextView.class);
    target.tvConsumeTotalLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_consume_total_level_2, "field 'tvConsumeTotalLevel2'", TextView.class);
    target.tvPushRateLevel2 = Utils.findRequiredViewAsType(source, R.id.tv_push_rate_level_2, "field 'tvPushRateLevel2'", TextView.class);
    target.totalEarningsLevel2 = Utils.findRequiredViewAsType(source, R.id.total_earnings_level_2, "field 'totalEarningsLevel2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_pushed_user_level_2, "field 'rvPushedUserLevel2' and method 'onClick'");
    target.rvPushedUserLevel2 = Utils.castView(view, R.id.rv_pushed_user_level_2, "field 'rvPushedUserLevel2'", RecyclerView.class);
    rvPushedUserLevel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_holder_level_2, "field 'ivUserHolderLevel2' and method 'onClick'");
    target.ivUserHolderLevel2 = Utils.castView(view, R.id.iv_user_holder_level_2, "field 'ivUserHolderLevel2'", ImageView.class);
    ivUserHolderLevel2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Method-only binding: the view gets a listener but no fragment field, so ivRefreshView is the
    // only reference that lets unbind detach it.
    view = Utils.findRequiredView(source, R.id.iv_refresh, "method 'onClick'");
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same method-only pattern as iv_refresh; taps on the container itself reach onClick.
    view = Utils.findRequiredView(source, R.id.ll_update_video_price_container, "method 'onClick'");
    llUpdateVideoPriceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Not in fragment_mine: found only if a function layout is already attached under source.
    view = source.findViewById(R.id.llbtn_bbx1);
    // When the id is absent, no listener is set and llbtnBbx1View stays null, which unbind checks;
    // buttons 2 to 8 below follow the same rule.
    if (view != null) {
      llbtnBbx1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llbtn_bbx2);
    if (view != null) {
      llbtnBbx2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llbtn_bbx3);
    if (view != null) {
      llbtnBbx3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llbtn_bbx4);
    if (view != null) {
      llbtnBbx4View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llbtn_bbx5);
    if (view != null) {
      llbtnBbx5View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llbtn_bbx6);
    if (view != null) {
      llbtnBbx6View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llbtn_bbx7);
    if (view != null) {
      llbtnBbx7View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.llbtn_bbx8);
    if (view != null) {
      llbtnBbx8View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  /**
   * Undoes everything the constructor set; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the fragment's fields stay reachable.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views so that any later unbind call fails the check above.
    this.target = null;

    // Nulls each MyFragment field the constructor assigned, so the fragment holds no views after
    // its view is torn down.
    target.imgHead = null;
    target.name = null;
    target.idYingbo = null;
    target.image = null;
    target.balance_textView = null;
    target.recharge = null;
    target.withdrawal = null;
    target.settingRightTop = null;
    target.sexAge = null;
    target.priceEditText = null;
    target.videoSwitch = null;
    target.videoPrice = null;
    target.personalData = null;
    target.llFunctions = null;
    target.llPushEarningsContainer = null;
    target.tvTotalEarningsAppCurrency = null;
    target.tvAppCurrencyMinute = null;
    target.tvAppCurrency_ = null;
    target.tvSetPriceHint = null;
    target.llPushedUser = null;
    target.ivUserHolder = null;
    target.tvPeopleNum = null;
    target.tvConsumeTotal = null;
    target.tvPushRate = null;
    target.totalEarnings = null;
    target.rvPushedUser = null;
    target.llPushedUserLevel2 = null;
    target.tvPeopleNumLevel2 = null;
    target.tvConsumeTotalLevel2 = null;
    target.tvPushRateLevel2 = null;
    target.totalEarningsLevel2 = null;
    target.rvPushedUserLevel2 = null;
    target.ivUserHolderLevel2 = null;

    // Required views were always found, so their listeners are removed without null checks;
    // removing them drops each listener's captured reference to the fragment.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    withdrawalView.setOnClickListener(null);
    withdrawalView = null;
    settingRightTopView.setOnClickListener(null);
    settingRightTopView = null;
    priceEditTextView.setOnClickListener(null);
    priceEditTextView = null;
    videoSwitchView.setOnClickListener(null);
    videoSwitchView = null;
    personalDataView.setOnClickListener(null);
    personalDataView = null;
    llPushedUserView.setOnClickListener(null);
    llPushedUserView = null;
    ivUserHolderView.setOnClickListener(null);
    ivUserHolderView = null;
    rvPushedUserView.setOnClickListener(null);
    rvPushedUserView = null;
    llPushedUserLevel2View.setOnClickListener(null);
    llPushedUserLevel2View = null;
    rvPushedUserLevel2View.setOnClickListener(null);
    rvPushedUserLevel2View = null;
    ivUserHolderLevel2View.setOnClickListener(null);
    ivUserHolderLevel2View = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    llUpdateVideoPriceContainerView.setOnClickListener(null);
    llUpdateVideoPriceContainerView = null;
    // Only optional buttons found in the constructor have a listener to remove.
    if (llbtnBbx1View != null) {
      llbtnBbx1View.setOnClickListener(null);
      llbtnBbx1View = null;
    }
    if (llbtnBbx2View != null) {
      llbtnBbx2View.setOnClickListener(null);
      llbtnBbx2View = null;
    }
    if (llbtnBbx3View != null) {
      llbtnBbx3View.setOnClickListener(null);
      llbtnBbx3View = null;
    }
    if (llbtnBbx4View != null) {
      llbtnBbx4View.setOnClickListener(null);
      llbtnBbx4View = null;
    }
    if (llbtnBbx5View != null) {
      llbtnBbx5View.setOnClickListener(null);
      llbtnBbx5View = null;
    }
    if (llbtnBbx6View != null) {
      llbtnBbx6View.setOnClickListener(null);
      llbtnBbx6View = null;
    }
    if (llbtnBbx7View != null) {
      llbtnBbx7View.setOnClickListener(null);
      llbtnBbx7View = null;
    }
    if (llbtnBbx8View != null) {
      llbtnBbx8View.setOnClickListener(null);
      llbtnBbx8View = null;
    }
  }
}
