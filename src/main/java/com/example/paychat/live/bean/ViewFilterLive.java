/*
 * Holds the widgets of a live-filter panel. Given an inflated view, the constructor fills each
 * annotated field through ButterKnife, and callers use the getters to attach listeners and read
 * values; no listeners or state live in this class.
 */
package com.example.paychat.live.bean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.paychat.R;
import com.jaygoo.widget.RangeSeekBar;

/**
 * 直播筛选设置视图
 */
public class ViewFilterLive {
    /**
     * Fields stay package-private because ButterKnife's binding class assigns them directly, and
     * private fields would stop that assignment from compiling.
     */
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.tv_filter_city_1)
    TextView tvFilterCity1;
    @BindView(R.id.tv_filter_city_2)
    TextView tvFilterCity2;
    @BindView(R.id.tv_filter_city_3)
    TextView tvFilterCity3;
    @BindView(R.id.ll_man)
    LinearLayout llMan;
    @BindView(R.id.ll_woman)
    LinearLayout llWoman;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rb_age)
    RangeSeekBar rbAge;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;

    /**
     * The passed view must contain every bound id or binding fails; the Unbinder that bind returns
     * is not kept, so this class never clears the fields itself.
     */
    public ViewFilterLive(View view){
     ButterKnife.bind(this,view);
    }


    public ImageView getClose() {
        return close;
    }

    public TextView getTvFilterCity1() {
        return tvFilterCity1;
    }

    public TextView getTvFilterCity2() {
        return tvFilterCity2;
    }

    public TextView getTvFilterCity3() {
        return tvFilterCity3;
    }

    public LinearLayout getLlMan() {
        return llMan;
    }

    public LinearLayout getLlWoman() {
        return llWoman;
    }

    public TextView getTvAge() {
        return tvAge;
    }

    public RangeSeekBar getRbAge() {
        return rbAge;
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public TextView getBtnConfirm() {
        return btnConfirm;
    }


}
