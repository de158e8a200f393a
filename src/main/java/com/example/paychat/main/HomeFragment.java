/*
 * Hosts the home screen: a five-page pager with a row of tab labels and indicator bars, a search
 * entry and a bottom filter popup. onFragmentFirstVisible builds the child pages, and both swipes
 * (through MyPagerChangeListener) and tab taps end in changeCategory, which restyles the tabs and
 * records the page in the static which_page_of_main. While the popup is open, city, gender and
 * price taps change only draft indices. Pressing OK either copies the drafts into the committed
 * indices and posts a MessageEvent_2 over EventBus with the chosen texts and the current page, or
 * opens a separate search. A MessageEvent tagged "0" fills and selects the third city option.
 */
package com.example.paychat.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.paychat.R;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.homepage.ShouYe_1_Fragment;
import com.example.paychat.homepage.ShouYe_2_Fragment;
import com.example.paychat.homepage.ShouYe_3_Fragment;
import com.example.paychat.homepage.ShouYe_4_Fragment;
import com.example.paychat.homepage.ShouYe_5_Fragment;
import com.example.paychat.homepage.TabFragmentPagerAdapter;
import com.example.paychat.main.view.ViewFilterHome;
import com.example.paychat.my.ChooseCityActivity;
import com.example.paychat.my.SearchMaleUserActivity;
import com.example.paychat.my.SearchUserActivity;
import com.example.paychat.util.MessageEvent;
import com.example.paychat.util.MessageEvent_2;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.SpUtil;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener: onClick serves both the ButterKnife-bound header views and the
 * popup views that showFilter wires up with setOnClickListener(this).
 */
public class HomeFragment extends LazyLoadBaseFragment implements View.OnClickListener {

    private String TAG = "Fragment1";

    /*ViewPager*/
    @BindView(R.id.myViewPager)
    ViewPager   myViewPager;
    /**
     * Indicator bars under each tab. changeCategory shows exactly one of the five and hides the
     * rest with INVISIBLE, so the row keeps its layout.
     */
    @BindView(R.id.daohangtiao_1)
    TextView    daohangtiao1;
    @BindView(R.id.daohangtiao_2)
    TextView    daohangtiao2;
    @BindView(R.id.daohangtiao_3)
    TextView    daohangtiao3;
    @BindView(R.id.daohangtiao_4)
    TextView    daohangtiao4;
    @BindView(R.id.daohangtiao_5)
    TextView    daohangtiao5;
    /**
     * Tab labels for pager positions 0 to 4. The selected one gets the larger size and the
     * selected color.
     */
    @BindView(R.id.text_1)
    TextView    text1;
    @BindView(R.id.text_2)
    TextView    text2;
    @BindView(R.id.text_3)
    TextView    text3;
    @BindView(R.id.text_4)
    TextView    text4;
    @BindView(R.id.text_5)
    TextView    text5;
    /**
     * Tap areas for the five tabs, routed through onClick to setCurrentItem and changeCategory.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.ll_5)
    LinearLayout ll5;
    /**
     * Opens SearchUserActivity when tapped.
     */
    @BindView(R.id.ll_serch)
    RelativeLayout llSerch;
    @BindView(R.id.yincang_daohang)
    LinearLayout yincangDaohang;
    /**
     * Opens the filter popup, and also serves as its anchor view.
     */
    @BindView(R.id.ll_shaixuan)
    RelativeLayout llShaixuan;


    /**
     * Child pages, filled once in onFragmentFirstVisible. A page's index here is its pager
     * position.
     */
    private List<Fragment>          list;
    private TabFragmentPagerAdapter adapter;
    /**
     * Passed to TextView.setTextSize(float), which reads the value as scaled pixels.
     */
    private int                     tab_selected_text_size   = 18;
    private int                     tab_unselect_text_size   = 14;
    /**
     * Static, so it outlives this fragment and is shared by every instance. changeCategory writes
     * it, and the OK branch of onClick sends it as the event's which value, e.g. "3" while the
     * fourth tab is showing.
     */
    public  static int              which_page_of_main       = 0;
    private View mView;

    /*第1,2,3项筛选*/
    private   ViewFilterHome viewFilterHome;
    /**
     * Texts of the committed filter choices. initData empties them, and showFilter and the OK
     * branch refresh them from the option views.
     */
    private   String         screen_city;
    private   String         screen_gender;
    private   String         screen_video_price;
    /**
     * City text set by the MessageEvent handler, with the suffix 市 appended. showFilter writes it
     * back onto the third city option, so it survives the popup being rebuilt.
     */
    private   String         call_back_city;
    /**
     * Committed option indices. They change only in the OK branch, and showFilter highlights them
     * each time the popup opens.
     */
    private   int            screen_city_pos          = 0;
    private   int            screen_gender_pos        = 0;
    private   int            screen_video_price_pos   = 0;
    /**
     * Draft indices, edited by option taps while the popup is open. showFilter resets them to the
     * committed values, so closing or cancelling drops them. The gender draft also gates the price
     * options and the OK branch.
     */
    private   int            screen_city_pos_copy     = 0;
    private   int            screen_gender_pos_copy   = 0;
    private   int            screen_video_price_pos_copy   = 0;
    /*三个点击区域*/
    private   TextView[]     tvCitys;
    /**
     * Option views of the current popup, rebuilt on every showFilter call. They stay null until
     * the popup has been opened once.
     */
    private TextView[] tvGenders;
    private TextView[] tvPrices;
    /**
     * The most recently shown popup. Close, cancel and OK dismiss it only if it exists.
     */
    CustomPopWindow popWindow;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_index, container, false);
        // Binding must happen before anything touches the @BindView fields. The Unbinder is kept
        // in unbinder.
        unbinder = ButterKnife.bind(this, mView);
        // Registering here and unregistering only in onDestroy keeps the subscriber on the bus for
        // the fragment's whole lifetime, not just while its page is visible.
        EventBus.getDefault().register(this);
        initData();
        return mView;
    }

    private void initData() {
        // Gives the filter texts non-null values before any popup or OK press.
        screen_city = "";
        screen_gender = "";
        screen_video_price = "";
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        myViewPager.setOnPageChangeListener(new MyPagerChangeListener());
        // Pager positions follow this list's order, so position 3 holds ShouYe_5_Fragment and
        // position 4 holds ShouYe_4_Fragment. The fourth tab therefore shows the fifth class.
        list = new ArrayList<Fragment>();
        list.add(new ShouYe_1_Fragment());
        list.add(new ShouYe_2_Fragment());
        list.add(new ShouYe_3_Fragment());
        list.add(new ShouYe_5_Fragment());
        list.add(new ShouYe_4_Fragment());

        // getChildFragmentManager makes this fragment, not the activity, the owner of the pages.
        adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), list);
        myViewPager.setAdapter(adapter);
        myViewPager.setCurrentItem(0);
        // A new pager starts at page 0 without reporting it, while the static page index may
        // still name the page an earlier home screen showed.
        changeCategory(0);
    }

    @OnClick()
    public void onViewClicked() {
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Forwards only page selection. The scroll and scroll-state callbacks stay empty.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Fires for swipes and for setCurrentItem calls that change the page, so a tab tap may
            // restyle twice. That is harmless, because changeCategory only sets values.
            changeCategory(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Each case sets which_page_of_main, gives the chosen label the selected size and color and
     * the other four the unselected ones, and shows only its own bar. A position outside 0 to 4
     * matches no case and changes nothing. Example: position 2 makes text3 size 18 in the selected
     * color, makes text1, 2, 4 and 5 size 14, and shows only daohangtiao3.
     */
    private void changeCategory(int position) {
        switch (position) {
            case 0:
                which_page_of_main = 0;
                text1.setTextSize(tab_selected_text_size);
                text2.setTextSize(tab_unselect_text_size);
                text3.setTextSize(tab_unselect_text_size);
                text4.setTextSize(tab_unselect_text_size);
                text5.setTextSize(tab_unselect_text_size);

                // Colors come through getResources, so this runs correctly only while the fragment
                // is attached.
                text1.setTextColor(getResources().getColor(R.color.index_tab_selected_text_color));
                text2.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text3.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text4.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text5.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));

                daohangtiao1.setVisibility(View.VISIBLE);
                daohangtiao2.setVisibility(View.INVISIBLE);
                daohangtiao3.setVisibility(View.INVISIBLE);
                daohangtiao4.setVisibility(View.INVISIBLE);
                daohangtiao5.setVisibility(View.INVISIBLE);
                break;
            case 1:
                which_page_of_main = 1;
                text1.setTextSize(tab_unselect_text_size);
                text2.setTextSize(tab_selected_text_size);
                text3.setTextSize(tab_unselect_text_size);
                text4.setTextSize(tab_unselect_text_size);
                text5.setTextSize(tab_unselect_text_size);

                text1.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text2.setTextColor(getResources().getColor(R.color.index_tab_selected_text_color));
                text3.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text4.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text5.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));

                daohangtiao1.setVisibility(View.INVISIBLE);
                daohangtiao2.setVisibility(View.VISIBLE);
                daohangtiao3.setVisibility(View.INVISIBLE);
                daohangtiao4.setVisibility(View.INVISIBLE);
                daohangtiao5.setVisibility(View.INVISIBLE);
                break;
            case 2:
                which_page_of_main = 2;
                text1.setTextSize(tab_unselect_text_size);
                text2.setTextSize(tab_unselect_text_size);
                text3.setTextSize(tab_selected_text_size);
                text4.setTextSize(tab_unselect_text_size);
                text5.setTextSize(tab_unselect_text_size);

                text1.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text2.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text3.setTextColor(getResources().getColor(R.color.index_tab_selected_text_color));
                text4.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text5.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));

                daohangtiao1.setVisibility(View.INVISIBLE);
                daohangtiao2.setVisibility(View.INVISIBLE);
                daohangtiao3.setVisibility(View.VISIBLE);
                daohangtiao4.setVisibility(View.INVISIBLE);
                daohangtiao5.setVisibility(View.INVISIBLE);
                break;
            case 3:
                which_page_of_main = 3;
                text1.setTextSize(tab_unselect_text_size);
                text2.setTextSize(tab_unselect_text_size);
                text3.setTextSize(tab_unselect_text_size);
                text4.setTextSize(tab_selected_text_size);
                text5.setTextSize(tab_unselect_text_size);

                text1.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text2.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text3.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text4.setTextColor(getResources().getColor(R.color.index_tab_selected_text_color));
                text5.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));

                daohangtiao1.setVisibility(View.INVISIBLE);
                daohangtiao2.setVisibility(View.INVISIBLE);
                daohangtiao3.setVisibility(View.INVISIBLE);
                daohangtiao4.setVisibility(View.VISIBLE);
                daohangtiao5.setVisibility(View.INVISIBLE);
                break;
            case 4:
                which_page_of_main = 4;
                text1.setTextSize(tab_unselect_text_size);
                text2.setTextSize(tab_unselect_text_size);
                text3.setTextSize(tab_unselect_text_size);
                text4.setTextSize(tab_unselect_text_size);
                text5.setTextSize(tab_selected_text_size);

                text1.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text2.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text3.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text4.setTextColor(getResources().getColor(R.color.index_tab_unselect_text_color));
                text5.setTextColor(getResources().getColor(R.color.index_tab_selected_text_color));

                daohangtiao1.setVisibility(View.INVISIBLE);
                daohangtiao2.setVisibility(View.INVISIBLE);
                daohangtiao3.setVisibility(View.INVISIBLE);
                daohangtiao4.setVisibility(View.INVISIBLE);
                daohangtiao5.setVisibility(View.VISIBLE);
                break;
        }
    }



    @Override
    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_serch, R.id.ll_shaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_1:
                myViewPager.setCurrentItem(0);
                changeCategory(0);
                break;
            case R.id.ll_2:
                myViewPager.setCurrentItem(1);
                changeCategory(1);
                break;
            case R.id.ll_3:
                myViewPager.setCurrentItem(2);
                changeCategory(2);
                break;
            case R.id.ll_4:
                myViewPager.setCurrentItem(3);
                changeCategory(3);
                break;
            case R.id.ll_5:
                myViewPager.setCurrentItem(4);
                changeCategory(4);
                break;
            case R.id.ll_serch:
                startActivity(new Intent(getActivity(), SearchUserActivity.class));
                break;
            case R.id.ll_shaixuan:
                // The tapped view becomes the anchor for showAtLocation.
                showFilter(view);
                break;
            // City taps change only the highlight and the draft. Nothing is applied until OK.
            case R.id.ll_1_1:
                selectFilter(tvCitys, 0);
                screen_city_pos_copy=0;
                break;
            case R.id.ll_1_2:
                selectFilter(tvCitys, 1);
                screen_city_pos_copy=1;
                break;
            case R.id.ll_1_3:
                // Opens the city chooser with type "0" and changes no selection here. The third
                // city option is selected only by the MessageEvent handler.
                Intent intent1=new Intent(getActivity(),ChooseCityActivity.class);
                intent1.putExtra("type","0");
                startActivity(intent1);
                break;
            case R.id.ll_2_1:
                // Gender taps, like city taps, touch only the highlight and the draft.
                selectFilter(tvGenders, 0);
                screen_gender_pos_copy=0;
                break;
            case R.id.ll_2_2:
                // Picking gender index 1 also resets the price to the first option, its highlight
                // and its draft. This keeps the screen consistent with the locks on the other
                // price options below.
                selectFilter(tvGenders, 1);
                selectFilter(tvPrices, 0);
                screen_gender_pos_copy=1;
                screen_video_price_pos_copy = 0;
                break;
            case R.id.ll_2_3:
                selectFilter(tvGenders, 2);
                screen_gender_pos_copy=2;
                break;
            case R.id.ll_3_1:
                selectFilter(tvPrices, 0);
                screen_video_price_pos_copy = 0;
                break;
            case R.id.ll_3_2:
                // While the gender draft is 1, the second to fourth price options do nothing. The
                // return leaves both the highlight and the draft on the first option.
                if (screen_gender_pos_copy == 1)
                    return;
                selectFilter(tvPrices, 1);
                screen_video_price_pos_copy = 1;
                break;
            case R.id.ll_3_3:
                if (screen_gender_pos_copy == 1)
                    return;
                selectFilter(tvPrices, 2);
                screen_video_price_pos_copy = 2;
                break;
            case R.id.ll_3_4:
                if (screen_gender_pos_copy == 1)
                    return;
                selectFilter(tvPrices, 3);
                screen_video_price_pos_copy = 3;
                break;
            // Close and cancel only dismiss. The drafts are dropped because showFilter resets them
            // on the next opening. Example: with committed city 0, tap the second city (draft 1),
            // cancel and reopen, and the first city is highlighted again.
            case R.id.close:
            case R.id.btn_cancel:
                if(popWindow!=null){
                    popWindow.dissmiss();
                }
                break;
            case R.id.btn_ok:
                if(popWindow!=null){
                    popWindow.dissmiss();
                }
                // A gender draft of 1 skips the filter event and opens SearchMaleUserActivity with
                // the draft city's text. No draft is committed, so the next opening shows the
                // earlier choices.
                if (screen_gender_pos_copy == 1) {
                    Intent intent = new Intent(getActivity(), SearchMaleUserActivity.class);
                    intent.putExtra("city", tvCitys[screen_city_pos_copy].getText().toString());
                    getActivity().startActivity(intent);
                    return;
                }else{
                    // Drafts are committed first, and the texts are then read through the
                    // committed indices, so positions and texts stay in step.
                    screen_city_pos=screen_city_pos_copy;
                    screen_gender_pos=screen_gender_pos_copy;
                    screen_video_price_pos=screen_video_price_pos_copy;
                        screen_city = tvCitys[screen_city_pos].getText().toString();
                        screen_gender = tvGenders[screen_gender_pos].getText().toString();
                        screen_video_price = tvPrices[screen_video_price_pos].getText().toString();

                        MessageEvent_2 event = new MessageEvent_2();
                        event.setCity(screen_city);
                        event.setGender(screen_gender);
                        event.setPrice(screen_video_price);
                        // Sent as a string such as "0", naming the page shown at the moment OK is
                        // pressed.
                        event.setWhich(which_page_of_main + "");
                        EventBus.getDefault().post(event);
                        Log.d("gmkj", "筛选参数:" + screen_city + "," + screen_gender + "," + screen_video_price);
                }
                break;
        }
    }

    /**
     * 筛选
     * @param view
     */
    private void showFilter(View view) {
        // Each call inflates a fresh layout and view holder, so the option arrays and popWindow
        // always refer to the newest popup.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_layout_home,null);
        viewFilterHome = new ViewFilterHome(contentView);
        tvCitys = new TextView[]{viewFilterHome.getTvCity1(),viewFilterHome.getTvCity2(),viewFilterHome.getTvCity3()};
        tvGenders = new TextView[]{viewFilterHome.getTvSex1(), viewFilterHome.getTvSex2(), viewFilterHome.getTvSex3()};
        tvPrices = new TextView[]{viewFilterHome.getTvPrice1(),viewFilterHome.getTvPrice2(),viewFilterHome.getTvPrice3(),viewFilterHome.getTvPrice4()};
        // Every button and option uses this fragment as its listener, which sends taps into
        // onClick's popup cases.
        viewFilterHome.getBtnCancel().setOnClickListener(this);
        viewFilterHome.getBtnOk().setOnClickListener(this);
        contentView.findViewById(R.id.close).setOnClickListener(this);
        for (TextView tvCity : tvCitys) {
            tvCity.setOnClickListener(this);
        }
        for (TextView tvGender : tvGenders) {
            tvGender.setOnClickListener(this);
        }
        for (TextView tvPrice : tvPrices) {
            tvPrice.setOnClickListener(this);
        }
        // Shown full width at the bottom of the anchor's window, with the background dimmed to 0.6
        // alpha. It is focusable and dismissed by outside touches, which, like close or cancel,
        // leave the drafts unapplied.
        popWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                        .setView(contentView)
                        .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setFocusable(true)//是否获取焦点
                        .setOutsideTouchable(true)//是否PopupWindow 以外触摸dissmiss
                        .enableBackgroundDark(true)  //弹出popWindow时，背景是否变暗
                        .setAnimationStyle(R.style.Popupwindow)
                        .setBgDarkAlpha(0.6f) // 控制亮度
                        .create()
                        .showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The second city option shows the saved "city" preference, or the filter_location string
        // when none is stored.
        String city = SpUtil.getParam(getActivity(), "city", "").toString();
        viewFilterHome.getTvCity2().setText(TextUtils.isEmpty(city) ? getResources().getString(R.string.filter_location) : city);
        selectFilter(tvCitys, screen_city_pos);
        // Puts back the city from an earlier MessageEvent, since the freshly inflated layout does
        // not carry it.
        if (!TextUtils.isEmpty(call_back_city)) {
            viewFilterHome.getTvCity3().setText(call_back_city);
        }
        //帮上面的reset一下。
        selectFilter(tvCitys, screen_city_pos);
        // Read after the option labels are set, so screen_city picks up the stored or callback
        // city name.
        screen_city = tvCitys[screen_city_pos].getText().toString();
        selectFilter(tvGenders, screen_gender_pos);
        screen_gender = tvGenders[screen_gender_pos].getText().toString();
        selectFilter(tvPrices,screen_video_price_pos);
        screen_video_price = tvPrices[screen_video_price_pos].getText().toString();

        // Drafts start equal to the committed indices. This is what makes cancel act as an undo.
        screen_city_pos_copy=screen_city_pos;
        screen_gender_pos_copy=screen_gender_pos;
        screen_video_price_pos_copy=screen_video_price_pos;
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread whatever the method's
     * name says. Only the which value "0" is handled: the city gets 市 appended, and the third city
     * option of the latest popup is filled, highlighted and made the draft, so a later OK commits
     * it.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent event) {
        switch (event.getWhich()) {
            case "0":
                call_back_city=event.getCity()+"市";
                selectFilter(tvCitys,2);
                screen_city_pos_copy=2;
                tvCitys[2].setText(call_back_city);
                break;
        }
    }
    /**
     * 筛选项选中状态
     */
    private void selectFilter(TextView[] tvFilters, int pos) {
        // A null array, as before the first popup, makes this a no-op.
        if (tvFilters==null)
            return;
        // Only the index equal to pos gets the selected color and background, and every other gets
        // the unselected ones. A pos outside the array leaves all of them unselected. Example: pos
        // 1 on the three city views highlights only the second.
        for (int i = 0; i < tvFilters.length; i++) {
            TextView tvFilter = tvFilters[i];
            tvFilter.setTextColor(getResources().getColor(i == pos ? R.color.filter_selected_text_color :R.color.filter_unselect_text_color));
            // When ProjectConfig.isTaiWanProject() is true, the _tw drawable pair is used. Text
            // colors are the same either way.
            if (ProjectConfig.isTaiWanProject()) {
                tvFilter.setBackgroundResource(i == pos ? R.drawable.shape_home_shaixuan_tw : R.drawable.shape_comment_tw);
            } else {
                tvFilter.setBackgroundResource(i == pos ? R.drawable.shape_home_shaixuan :R.drawable.shape_comment);
            }
        }
    }
}
