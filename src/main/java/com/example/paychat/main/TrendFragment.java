/*
 * Shows a five-tab header over a ViewPager, plus a filter popup that opens at the bottom of the
 * screen. onCreateView inflates fragment_news and binds the views through ButterKnife. Only later,
 * in onFragmentFirstVisible, does the pager get its adapter with two child fragments, so the views
 * must already be bound by then. The selected tab is marked in two places that write the same
 * styling: the pager's page-change listener and the header click handler, which also moves the
 * pager. The popWindow field is set when the filter popup opens and is read by the popup's own
 * click listener to close it.
 */
package com.example.paychat.main;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.paychat.R;
import com.example.paychat.dynamic.AllDynamicFragment;
import com.example.paychat.dynamic.LocalDynamicFragment;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.homepage.TabFragmentPagerAdapter;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its pages in the base class's onFragmentFirstVisible hook rather than when its view is
 * created.
 */
public class TrendFragment extends LazyLoadBaseFragment {

    /**
     * Each tab i has a label text_i, an indicator daohangtiao_i and a clickable container ll_i.
     * The indicator is shown only under the selected tab. TrendFragment_ViewBinding fills all of
     * these fields from the inflated layout.
     */
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.daohangtiao_1)
    TextView daohangtiao1;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.daohangtiao_2)
    TextView daohangtiao2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.text_3)
    TextView text3;
    @BindView(R.id.daohangtiao_3)
    TextView daohangtiao3;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.text_4)
    TextView text4;
    @BindView(R.id.daohangtiao_4)
    TextView daohangtiao4;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.text_5)
    TextView text5;
    @BindView(R.id.daohangtiao_5)
    TextView daohangtiao5;
    @BindView(R.id.ll_5)
    LinearLayout ll5;
    /**
     * Container that opens the filter popup when tapped.
     */
    @BindView(R.id.ll_shaixuan)
    RelativeLayout llShaixuan;

    @BindView(R.id.yincang_daohang)
    LinearLayout yincangDaohang;
    /**
     * Pages are indexed by their position in the list built in onFragmentFirstVisible.
     */
    @BindView(R.id.myViewPager)
    ViewPager myViewPager;

    private String TAG = "Fragment1";
    /**
     * Handle returned by ButterKnife.bind in onCreateView; its unbind clears the bound view fields
     * and detaches the click listeners.
     */
    Unbinder unbinder;
    /**
     * Sizes in scaled pixels, as TextView.setTextSize(float) reads them. Tabs 3 to 5 use the
     * literal 20 instead of tab_selected_text_size.
     */
    private int tab_selected_text_size = 16;
    /**
     * Size for every tab that is not selected. With 16 for tabs 1 and 2 and 20 for tabs 3 to 5, a
     * selected label is 2 or 6 sp larger than the others.
     */
    private int tab_unselect_text_size = 14;

    /**
     * Root of the inflated layout, returned to the fragment framework as this fragment's view.
     */
    private View mView;
    /**
     * Child fragments in page order: index 0 is AllDynamicFragment, index 1 is
     * LocalDynamicFragment.
     */
    private List<Fragment> list;
    private TabFragmentPagerAdapter adapter;

    /**
     * Returns 0; the layout this fragment shows is inflated directly in onCreateView below.
     */
    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_news, container, false);
        Log.i("Fragment", "onCreateView:---动态Fragment ");
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        //监听滑动变化
        myViewPager.setOnPageChangeListener(new MyPagerChangeListener());
        list = new ArrayList<>();
        list.add(new AllDynamicFragment());
        list.add(new LocalDynamicFragment());
        // Uses the child fragment manager because the pages are nested inside this fragment, so
        // their lifecycle follows this fragment's.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), list);
        myViewPager.setAdapter(adapter);
        // Starts on page 0, which pairs with tab 1.
        myViewPager.setCurrentItem(0);
    }

    /**
     * Non-static inner class so it can reach the bound tab views; of its three callbacks, only
     * onPageSelected does any work.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Position is the page index. Each case gives the matching label the selected size and
            // shows only its indicator. For example, position 1 sets text2 to 16 sp and the other
            // four labels to 14 sp, and makes daohangtiao2 the one visible bar. A position outside
            // 0 to 4 leaves the header unchanged.
            switch (position) {
                case 0:
                    text1.setTextSize(tab_selected_text_size);
                    text2.setTextSize(tab_unselect_text_size);
                    text3.setTextSize(tab_unselect_text_size);
                    text4.setTextSize(tab_unselect_text_size);
                    text5.setTextSize(tab_unselect_text_size);
                    // All five labels get the same color in every case, so the size and the
                    // indicator are the only marks of the selected tab.
                    text1.setTextColor(Color.parseColor("#333333"));
                    text2.setTextColor(Color.parseColor("#333333"));
                    text3.setTextColor(Color.parseColor("#333333"));
                    text4.setTextColor(Color.parseColor("#333333"));
                    text5.setTextColor(Color.parseColor("#333333"));
                    daohangtiao1.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps each indicator's space in the layout, so
                    // the tab row does not shift when the selection moves.
                    daohangtiao2.setVisibility(View.INVISIBLE);
                    daohangtiao3.setVisibility(View.INVISIBLE);
                    daohangtiao4.setVisibility(View.INVISIBLE);
                    daohangtiao5.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    text1.setTextSize(tab_unselect_text_size);
                    text2.setTextSize(tab_selected_text_size);
                    text3.setTextSize(tab_unselect_text_size);
                    text4.setTextSize(tab_unselect_text_size);
                    text5.setTextSize(tab_unselect_text_size);
                    text1.setTextColor(Color.parseColor("#333333"));
                    text2.setTextColor(Color.parseColor("#333333"));
                    text3.setTextColor(Color.parseColor("#333333"));
                    text4.setTextColor(Color.parseColor("#333333"));
                    text5.setTextColor(Color.parseColor("#333333"));
                    daohangtiao1.setVisibility(View.INVISIBLE);
                    daohangtiao2.setVisibility(View.VISIBLE);
                    daohangtiao3.setVisibility(View.INVISIBLE);
                    daohangtiao4.setVisibility(View.INVISIBLE);
                    daohangtiao5.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    text1.setTextSize(tab_unselect_text_size);
                    text2.setTextSize(tab_unselect_text_size);
                    // Tab 3 is enlarged to a literal 20 sp, not to the 16 held in
                    // tab_selected_text_size.
                    text3.setTextSize(20);
                    text4.setTextSize(tab_unselect_text_size);
                    text5.setTextSize(tab_unselect_text_size);
                    text1.setTextColor(Color.parseColor("#333333"));
                    text2.setTextColor(Color.parseColor("#333333"));
                    text3.setTextColor(Color.parseColor("#333333"));
                    text4.setTextColor(Color.parseColor("#333333"));
                    text5.setTextColor(Color.parseColor("#333333"));
                    daohangtiao1.setVisibility(View.INVISIBLE);
                    daohangtiao2.setVisibility(View.INVISIBLE);
                    daohangtiao3.setVisibility(View.VISIBLE);
                    daohangtiao4.setVisibility(View.INVISIBLE);
                    daohangtiao5.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    text1.setTextSize(tab_unselect_text_size);
                    text2.setTextSize(tab_unselect_text_size);
                    text3.setTextSize(tab_unselect_text_size);
                    text4.setTextSize(20);
                    text5.setTextSize(tab_unselect_text_size);
                    text1.setTextColor(Color.parseColor("#333333"));
                    text2.setTextColor(Color.parseColor("#333333"));
                    text3.setTextColor(Color.parseColor("#333333"));
                    text4.setTextColor(Color.parseColor("#333333"));
                    text5.setTextColor(Color.parseColor("#333333"));
                    daohangtiao1.setVisibility(View.INVISIBLE);
                    daohangtiao2.setVisibility(View.INVISIBLE);
                    daohangtiao3.setVisibility(View.INVISIBLE);
                    daohangtiao4.setVisibility(View.VISIBLE);
                    daohangtiao5.setVisibility(View.INVISIBLE);
                    break;
                case 4:
                    text1.setTextSize(tab_unselect_text_size);
                    text2.setTextSize(tab_unselect_text_size);
                    text3.setTextSize(tab_unselect_text_size);
                    text4.setTextSize(tab_unselect_text_size);
                    text5.setTextSize(20);
                    text1.setTextColor(Color.parseColor("#333333"));
                    text2.setTextColor(Color.parseColor("#333333"));
                    text3.setTextColor(Color.parseColor("#333333"));
                    text4.setTextColor(Color.parseColor("#333333"));
                    text5.setTextColor(Color.parseColor("#333333"));
                    daohangtiao1.setVisibility(View.INVISIBLE);
                    daohangtiao2.setVisibility(View.INVISIBLE);
                    daohangtiao3.setVisibility(View.INVISIBLE);
                    daohangtiao4.setVisibility(View.INVISIBLE);
                    daohangtiao5.setVisibility(View.VISIBLE);
                    break;
            }

        }
    }

    /**
     * Called through the binding class's listeners for the five tab containers and the filter
     * container. Each tab branch moves the pager and then sets the same header styling as the
     * matching onPageSelected case.
     */
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_shaixuan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                // Moving the pager can also trigger onPageSelected, which writes identical values,
                // so the header ends the same whichever update runs last.
                myViewPager.setCurrentItem(0);
                text1.setTextSize(tab_selected_text_size);
                text2.setTextSize(tab_unselect_text_size);
                text3.setTextSize(tab_unselect_text_size);
                text4.setTextSize(tab_unselect_text_size);
                text5.setTextSize(tab_unselect_text_size);
                text1.setTextColor(Color.parseColor("#333333"));
                text2.setTextColor(Color.parseColor("#333333"));
                text3.setTextColor(Color.parseColor("#333333"));
                text4.setTextColor(Color.parseColor("#333333"));
                text5.setTextColor(Color.parseColor("#333333"));
                daohangtiao1.setVisibility(View.VISIBLE);
                daohangtiao2.setVisibility(View.INVISIBLE);
                daohangtiao3.setVisibility(View.INVISIBLE);
                daohangtiao4.setVisibility(View.INVISIBLE);
                daohangtiao5.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_2:
                myViewPager.setCurrentItem(1);
                text1.setTextSize(tab_unselect_text_size);
                text2.setTextSize(tab_selected_text_size);
                text3.setTextSize(tab_unselect_text_size);
                text4.setTextSize(tab_unselect_text_size);
                text5.setTextSize(tab_unselect_text_size);
                text1.setTextColor(Color.parseColor("#333333"));
                text2.setTextColor(Color.parseColor("#333333"));
                text3.setTextColor(Color.parseColor("#333333"));
                text4.setTextColor(Color.parseColor("#333333"));
                text5.setTextColor(Color.parseColor("#333333"));
                daohangtiao1.setVisibility(View.INVISIBLE);
                daohangtiao2.setVisibility(View.VISIBLE);
                daohangtiao3.setVisibility(View.INVISIBLE);
                daohangtiao4.setVisibility(View.INVISIBLE);
                daohangtiao5.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_3:
                myViewPager.setCurrentItem(2);
                text1.setTextSize(tab_unselect_text_size);
                text2.setTextSize(tab_unselect_text_size);
                text3.setTextSize(20);
                text4.setTextSize(tab_unselect_text_size);
                text5.setTextSize(tab_unselect_text_size);
                text1.setTextColor(Color.parseColor("#333333"));
                text2.setTextColor(Color.parseColor("#333333"));
                text3.setTextColor(Color.parseColor("#333333"));
                text4.setTextColor(Color.parseColor("#333333"));
                text5.setTextColor(Color.parseColor("#333333"));
                daohangtiao1.setVisibility(View.INVISIBLE);
                daohangtiao2.setVisibility(View.INVISIBLE);
                daohangtiao3.setVisibility(View.VISIBLE);
                daohangtiao4.setVisibility(View.INVISIBLE);
                daohangtiao5.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_4:
                myViewPager.setCurrentItem(3);
                text1.setTextSize(tab_unselect_text_size);
                text2.setTextSize(tab_unselect_text_size);
                text3.setTextSize(tab_unselect_text_size);
                text4.setTextSize(20);
                text5.setTextSize(tab_unselect_text_size);
                text1.setTextColor(Color.parseColor("#333333"));
                text2.setTextColor(Color.parseColor("#333333"));
                text3.setTextColor(Color.parseColor("#333333"));
                text4.setTextColor(Color.parseColor("#333333"));
                text5.setTextColor(Color.parseColor("#333333"));
                daohangtiao1.setVisibility(View.INVISIBLE);
                daohangtiao2.setVisibility(View.INVISIBLE);
                daohangtiao3.setVisibility(View.INVISIBLE);
                daohangtiao4.setVisibility(View.VISIBLE);
                daohangtiao5.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_5:
                myViewPager.setCurrentItem(4);
                text1.setTextSize(tab_unselect_text_size);
                text2.setTextSize(tab_unselect_text_size);
                text3.setTextSize(tab_unselect_text_size);
                text4.setTextSize(tab_unselect_text_size);
                text5.setTextSize(20);
                text1.setTextColor(Color.parseColor("#333333"));
                text2.setTextColor(Color.parseColor("#333333"));
                text3.setTextColor(Color.parseColor("#333333"));
                text4.setTextColor(Color.parseColor("#333333"));
                text5.setTextColor(Color.parseColor("#333333"));
                daohangtiao1.setVisibility(View.INVISIBLE);
                daohangtiao2.setVisibility(View.INVISIBLE);
                daohangtiao3.setVisibility(View.INVISIBLE);
                daohangtiao4.setVisibility(View.INVISIBLE);
                daohangtiao5.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_shaixuan:
                // Inflated with a null parent, so the popup's width and height come from the
                // builder's size call below and not from the layout root.
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_layout, null);
                // Listeners are attached before the popup is built. They read popWindow only when
                // clicked, by which time the assignment below has run.
                handleLogic(contentView);
                // The window is full width and wraps its content height. It is anchored to the
                // bottom of the window that holds the tapped view and dims the background to 0.6
                // alpha. The object returned by the chained showAtLocation is the one stored for
                // later dismissal.
                popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                        .setView(contentView)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .enableBackgroundDark(true)
                        .setAnimationStyle(R.style.Popupwindow) //弹出/消失时的动画
                        .setBgDarkAlpha(0.6f)
                        .create()
                        .showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
        }
    }

    /**
     * Most recently opened filter popup, replaced by a new one on each tap of the filter area;
     * null until the first tap.
     */
    CustomPopWindow popWindow;

    /**
     * Wires the popup's five controls to one shared listener that dispatches on view id. Close and
     * confirm both only dismiss the popup. The three option rows only show a short toast with
     * their id name, and no choice is stored.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.close:
                        // The null check covers a click that arrives before popWindow has been
                        // assigned.
                        if (popWindow != null) {
                            popWindow.dissmiss();
                        }
                        break;
                    case R.id.btn_ok:
                        if (popWindow != null) {
                            popWindow.dissmiss();
                        }
                        break;
                    case R.id.ll_all:
                        Toast.makeText(getActivity(), "ll_all", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.ll_man:
                        Toast.makeText(getActivity(), "ll_man", Toast.LENGTH_SHORT).show();
                        break;
                    case R.id.ll_woman:
                        Toast.makeText(getActivity(), "ll_woman", Toast.LENGTH_SHORT).show();
                        break;
                    // Ids not listed do nothing; only the five views wired below carry this
                    // listener.
                    default:
                        break;
                }
            }
        };

        // Each id must exist in popwindow_layout, or findViewById returns null and the
        // setOnClickListener call throws.
        contentView.findViewById(R.id.close).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_all).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_man).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_woman).setOnClickListener(listener);
        contentView.findViewById(R.id.btn_ok).setOnClickListener(listener);
    }

}
