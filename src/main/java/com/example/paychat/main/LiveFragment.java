/*
 * Shows live rooms as a paged two-column grid, with three tabs that set isFree, a popup filter for
 * city and age range, and entry into a chosen room. initView binds views, registers with EventBus,
 * builds the adapter and both presenters, then loads page 1. Refresh and load-more both call
 * fetchRoomList with isFree, filterCity, the age range as "start,end", and the page, and getData
 * appends each result to the list the adapter shares. The popup edits pending copies of the city
 * choice, which are committed together with the age only on confirm. Tapping a room asks the
 * server whether watching is allowed, then either offers a payment or opens the player.
 */
package com.example.paychat.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.adapter.LiveRoomAdapter;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.RoomExpense;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.live.bean.LiveRoom;
import com.example.paychat.live.bean.LiveRoomEnter;
import com.example.paychat.live.bean.ViewFilterLive;
import com.example.paychat.live.interfaces.ILiveRoomExpensePresenter;
import com.example.paychat.live.interfaces.ILiveRoomExpenseView;
import com.example.paychat.live.interfaces.ILiveRoomListPresenter;
import com.example.paychat.live.interfaces.ILiveRoomListView;
import com.example.paychat.live.presenter.LiveRoomExpensePresenter;
import com.example.paychat.live.presenter.LiveRoomListPresenter;
import com.example.paychat.live.view.CreateLiveRoomActivity;
import com.example.paychat.live.view.LiveRoomPlayerActivity;
import com.example.paychat.live.view.SearchLiveRoomActivity;
import com.example.paychat.my.ChooseCityActivity;
import com.example.paychat.util.MessageEvent;
import com.example.paychat.util.ProjectConfig;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播列表
 */
public class LiveFragment extends LazyLoadBaseFragment implements View.OnClickListener, ILiveRoomListView, ILiveRoomExpenseView {

    /**
     * These are the text sizes for the selected and unselected tab in selectFilter.
     * setTextSize(float) reads them in sp.
     */
    private final int tab_selected_text_size = 18;
    private final int tab_unselect_text_size = 14;

    @BindView(R.id.ll_search)
    RelativeLayout llSearch;

    @BindView(R.id.ll_filter)
    RelativeLayout llFilter;

    @BindView(R.id.sl_refresh)
    SmartRefreshLayout slRefresh;

    @BindView(R.id.rv_live_room)
    RecyclerView rvLiveRoom;

    @BindView(R.id.ll_filter_container)
    LinearLayout llFilterContainer;

    @BindView(R.id.ll_filter_recommend)
    LinearLayout llFilterRecommend;

    @BindView(R.id.tv_filter_recommend)
    TextView tvFilterRecommend;

    @BindView(R.id.tv_filter_recommend_line)
    TextView tvFilterRecommendLine;

    @BindView(R.id.ll_filter_free)
    LinearLayout llFilterFree;

    @BindView(R.id.tv_filter_free)
    TextView tvFilterFree;

    @BindView(R.id.tv_filter_free_line)
    TextView tvFilterFreeLine;

    @BindView(R.id.ll_filte_local)
    LinearLayout llFilteLocal;

    @BindView(R.id.tv_filte_local)
    TextView tvFilteLocal;

    @BindView(R.id.tv_filte_local_line)
    TextView tvFilteLocalLine;

    @BindView(R.id.ll_start_live)
    LinearLayout llStartLive;

    /**
     * This same list instance is handed to the adapter. refreshData clears it and getData appends
     * to it, so the adapter always shows its current contents.
     */
    private List<LiveRoom> data;
    private CustomPopWindow filterPopWindow;
    private LiveRoomAdapter liveRoomAdapter;
    private ILiveRoomExpensePresenter liveRoomExpensePresenter;
    private ViewFilterLive viewFilterLive;
    /**
     * filterTextViews and filterLineTextViews are indexed in parallel: 0 recommend, 1 free, 2
     * local.
     */
    private TextView[] filterTextViews;

    private TextView[] filterLineTextViews;

    /**
     * page restarts at 1 in refreshData and is incremented before each load-more request, so the
     * second request asks for page 2.
     */
    private int page = 1;
    private int pageSize = 10;
    private String filterCity = "";
    /**
     * filterCityCopy and filterCityPosCopy hold the city picked in the open popup. They reach
     * filterCity and filterCityPos only when confirm is pressed.
     */
    private String filterCityCopy = "";
    /**
     * The age filter defaults to 18 to 65. minAge is the offset between seek bar progress and age,
     * so progress 0 to 47 covers ages 18 to 65.
     */
    private int filterAgeStart = 18;
    private int filterAgeEnd = 65;
    private int minAge = 18;

    //筛选城市位置
    private int filterCityPos = 0;
    /**
     * The position indexes the three city options in the popup. 2 means a city picked through
     * ChooseCityActivity.
     */
    private int filterCityPosCopy = 0;

    private TextView[] filterCityTextViews;

    //是否免费
    private Integer isFree = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initView(View view) {
        // Views must be bound before any field below is used. The EventBus registration lets
        // getFilterSelectedCity receive events and is undone in onDestroy.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The start-live entry shows only when the stored user's sex value is 0.
        llStartLive.setVisibility(Utils.getUserData(getActivity()).getSex() == 0 ? View.VISIBLE : View.GONE);
        data = new ArrayList<>();
        liveRoomAdapter = new LiveRoomAdapter(getActivity(), data);
        // The adapter reports the tapped room's id. It is sent as a string to roomEnter, and the
        // reply arrives in roomEnter(BaseModel).
        liveRoomAdapter.setCallbackListener(new CallbackListener<Integer>() {
            @Override
            public void onSuccess(Integer roomId) {
                liveRoomListPresenter.roomEnter(LiveFragment.this, roomId + "");
            }

            @Override
            public void onFail(Object o) {

            }
        });
        rvLiveRoom.setAdapter(liveRoomAdapter);
        rvLiveRoom.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The tab arrays are built after binding so they hold the bound views.
        filterTextViews = new TextView[]{tvFilterRecommend, tvFilterFree, tvFilteLocal};
        filterLineTextViews = new TextView[]{tvFilterRecommendLine, tvFilterFreeLine, tvFilteLocalLine};
        slRefresh.setRefreshHeader(new ClassicsHeader(getActivity()));
        slRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        slRefresh.setOnRefreshListener(refreshLayout -> refreshData());
        slRefresh.setOnLoadMoreListener(refreshLayout -> loadMoreData());
        // Both presenters must exist before refreshData runs, because it calls
        // liveRoomListPresenter directly.
        liveRoomListPresenter = new LiveRoomListPresenter(this);
        liveRoomExpensePresenter = new LiveRoomExpensePresenter(this);
        refreshData();
    }

    private void loadMoreData() {
        page++;
        // The age range is sent as "start,end", for example "18,65" with the defaults.
        liveRoomListPresenter.fetchRoomList(this, isFree, filterCity, filterAgeStart + "," + filterAgeEnd, page, pageSize);
    }

    /**
     * Clearing the list and notifying right away empties the grid before the request. New rooms
     * are appended later in getData.
     */
    private void refreshData() {
        page = 1;
        data.clear();
        liveRoomAdapter.notifyDataSetChanged();
        liveRoomListPresenter.fetchRoomList(this, isFree, filterCity, filterAgeStart + "," + filterAgeEnd, page, pageSize);
    }

    /**
     * Assigned in initView. enterRoom checks it for null because it can be called before that.
     */
    private ILiveRoomListPresenter liveRoomListPresenter;

    @Override
    @OnClick({R.id.ll_filter, R.id.ll_search, R.id.ll_filter_recommend, R.id.ll_filter_free, R.id.ll_filte_local, R.id.ll_start_live})
    public void onClick(View v) {
        // Besides the @OnClick ids, this switch also handles the popup's city and button views,
        // which showFilter wires to this listener.
        switch (v.getId()) {
            case R.id.ll_start_live:
                startActivity(new Intent(getActivity(), CreateLiveRoomActivity.class));
                break;
            case R.id.ll_filter_recommend:
                isFree = 1;
                selectFilter(0);
                break;
            case R.id.ll_filter_free:
                isFree = 0;
                selectFilter(1);
                break;
            // The local tab writes the device's current city straight into filterCity. It records
            // position 1 only in the pending copy, which reaches filterCityPos at the next
            // confirm.
            case R.id.ll_filte_local:
                isFree = -1;
                filterCityPosCopy = 1;
                filterCity = Utils.getMyLocation(getActivity()).getCity();
                selectFilter(2);
                break;
            case R.id.ll_filter:
                showFilter(v);
                break;
            // The first two city options change only the pending position. setFilterSelect also
            // copies the chosen text into filterCityCopy.
            case R.id.tv_filter_city_1:
                filterCityPosCopy = 0;
                setFilterSelect(filterCityTextViews, 0);
                break;
            case R.id.tv_filter_city_2:
                filterCityPosCopy = 1;
                setFilterSelect(filterCityTextViews, 1);
                break;
            // The third option opens ChooseCityActivity with type "4". The picked city comes back
            // through getFilterSelectedCity as an event of that type.
            case R.id.tv_filter_city_3:
                Intent intent = new Intent(getActivity(), ChooseCityActivity.class);
                intent.putExtra("type", "4");
                startActivity(intent);
                break;
            case R.id.btn_cancel:
                closeWindow();
                break;
            case R.id.btn_confirm:
                // Confirm commits city and age and reloads the list with them.
                closeWindow();
                //切换城市
                filterCity = filterCityCopy;
                filterCityPos = filterCityPosCopy;

                // viewFilterLive is null until the popup has been shown once, and the current ages
                // are kept in that case.
                if (viewFilterLive != null) {
                    //切换年龄
                    filterAgeStart = Integer.valueOf(viewFilterLive.getTvAge().getText().toString().split(":")[1].split("-")[0]);
                    filterAgeEnd = Integer.valueOf(viewFilterLive.getTvAge().getText().toString().split(":")[1].split("-")[1]);
                }
                refreshData();
                break;
            case R.id.ll_search:
                Intent intentSearch = new Intent(getActivity(), SearchLiveRoomActivity.class);
                getContext().startActivity(intentSearch);
                break;
        }
    }

    /**
     * Does nothing when no popup has been built yet.
     */
    private void closeWindow() {
        if (filterPopWindow != null) {
            filterPopWindow.dissmiss();
        }
    }

    /**
     * 显示筛选框
     */
    private void showFilter(View v) {

        // The popup is inflated again on each open and filled from the committed values, so
        // unconfirmed edits from an earlier open are not shown.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_filter_live, null);
        viewFilterLive = new ViewFilterLive(view);

        viewFilterLive.getTvAge().setText(getResources().getText(R.string.filter_age) + ":" + filterAgeStart + "-" + filterAgeEnd);
        // Progress is age minus minAge: ages 20 to 40 become progress 2 to 38.
        viewFilterLive.getRbAge().setProgress(filterAgeStart - minAge, filterAgeEnd - minAge);

        viewFilterLive.getRbAge().setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The float positions are truncated and shifted back by minAge, so progress 2.7
                // gives age 20.
                int ageStart = (int) min + minAge;
                int ageEnd = (int) max + minAge;
                // While dragging, only the label changes. Confirm later reads the ages back from
                // this text.
                viewFilterLive.getTvAge().setText(getResources().getText(R.string.filter_age) + ":" + ageStart + "-" + ageEnd);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        viewFilterLive.getTvFilterCity1().setOnClickListener(this);
        viewFilterLive.getTvFilterCity2().setOnClickListener(this);
        viewFilterLive.getTvFilterCity3().setOnClickListener(this);

        // The second city option shows the city saved under the "city" preference.
        viewFilterLive.getTvFilterCity2().setText(SpUtil.getParam(getActivity(), "city", "").toString());
        // The third option shows the committed city only when it came from ChooseCityActivity.
        if (filterCityPos == 2) {
            viewFilterLive.getTvFilterCity3().setText(filterCity);
        }
        filterCityTextViews = new TextView[]{viewFilterLive.getTvFilterCity1(), viewFilterLive.getTvFilterCity2(), viewFilterLive.getTvFilterCity3()};
        // Highlighting the committed position also resets filterCityCopy to that option's text, so
        // the pending city starts from the committed choice.
        setFilterSelect(filterCityTextViews, filterCityPos);

        viewFilterLive.getBtnCancel().setOnClickListener(this);
        viewFilterLive.getBtnConfirm().setOnClickListener(this);

        // The popup is full width, focusable and touchable outside, dims the screen behind it to
        // alpha 0.6, and is shown at the bottom of the window that holds v.
        filterPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .enableBackgroundDark(true)
                .setAnimationStyle(R.style.Popupwindow)
                .setBgDarkAlpha(0.6f)
                .create().showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置选择效果
     *
     * @param selectedPos
     */
    private void setFilterSelect(TextView[] textViews, int selectedPos) {
        // The city views are null until the popup has been built, and then there is nothing to
        // highlight.
        if (textViews == null) {
            return;
        }
        for (int i = 0; i < textViews.length; i++) {
            TextView textView = textViews[i];
            textView.setTextColor(getResources().getColor(i == selectedPos ? R.color.filter_selected_text_color : R.color.filter_unselect_text_color));
            if (ProjectConfig.isTaiWanProject()) {
                textView.setBackgroundResource(i == selectedPos ? R.drawable.shape_home_shaixuan_tw : R.drawable.shape_comment_tw);
            } else {
                textView.setBackgroundResource(i == selectedPos ? R.drawable.shape_home_shaixuan : R.drawable.shape_comment);
            }
            // Highlighting also sets filterCityCopy to the selected option's text, as a side
            // effect that callers rely on.
            if (i == selectedPos) {
                filterCityCopy = textView.getText().toString();
            }
        }
    }

    private void selectFilter(int pos) {
        for (int i = 0; i < filterTextViews.length; i++) {
            TextView textView = filterTextViews[i];
            // INVISIBLE rather than GONE keeps each tab's underline space, so the tabs do not
            // shift when the selection changes.
            textView.setTextSize(i == pos ? tab_selected_text_size : tab_unselect_text_size);
            textView.setTextColor(getResources().getColor(i == pos ? R.color.index_tab_selected_text_color : R.color.index_tab_unselect_text_color));
            filterLineTextViews[i].setVisibility(i == pos ? View.VISIBLE : View.INVISIBLE);
        }
        // Each tab change reloads from page 1 with the new isFree.
        refreshData();
    }

    @Subscribe
    public void getFilterSelectedCity(MessageEvent event) {
        switch (event.getWhich()) {
            case "4": {
                if (viewFilterLive == null) {
                    return;
                }
                // setFilterSelect copies the third option's old text into filterCityCopy, so the
                // copy is set again after the new text is written. A city "X" is stored as "X市".
                filterCityPosCopy = 2;
                setFilterSelect(filterCityTextViews, 2);
                viewFilterLive.getTvFilterCity3().setText(event.getCity() + "市");
                filterCityCopy = viewFilterLive.getTvFilterCity3().getText().toString();
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getData(BaseModel<List<LiveRoom>> data) {
        // Both finish calls are made because this reply can answer either a refresh or a
        // load-more.
        slRefresh.finishRefresh();
        slRefresh.finishLoadMore();
        // A null reply is treated as the end of the data and stops further load-more. Otherwise
        // the rooms are appended to the shared list.
        if (data != null) {
            this.data.addAll(data.getData());
            liveRoomAdapter.notifyDataSetChanged();
        } else {
            slRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void roomEnter(BaseModel<LiveRoomEnter> roomEnterBaseModel) {
        // allowWatch 0 shows a payment dialog. The "_" in its message is replaced by the price
        // followed by the currency, and the pay button calls roomExpense. Value 1 opens the room
        // directly, and any other value does nothing.
        switch (roomEnterBaseModel.getData().getAllowWatch()) {
            case 0:
                Utils.showFriendlyReminderDialog(getActivity(), getResources().getString(R.string.live_room_free_time_over_hint_title),
                        getResources().getString(R.string.live_room_free_time_over_hint).replace("_", roomEnterBaseModel.getData().getPrice() + getResources().getString(R.string.app_currency)),
                        getResources().getString(R.string.pay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                liveRoomExpensePresenter.roomExpense(LiveFragment.this, roomEnterBaseModel.getData().getRoomId() + "");
                            }
                        }, "", null);
                break;
            case 1:
                goToLiveRoom(roomEnterBaseModel.getData().getRoomId(), roomEnterBaseModel.getData().getPlayUrl());
                break;
        }
    }


    @Override
    public void roomExpense(BaseModel<RoomExpense> roomExpense) {
        // Once the expense reply arrives, the room opens with the id and play URL it returns.
        goToLiveRoom(roomExpense.getData().getRoomId(), roomExpense.getData().getPlayUrl());
    }

    private void goToLiveRoom(int roomId, String playUrl) {
        Intent i = new Intent(this.getContext(), LiveRoomPlayerActivity.class);
        // The room id is passed as a string extra, with the play URL beside it.
        i.putExtra("roomId", roomId + "");
        i.putExtra("playUrl", playUrl);
        this.getContext().startActivity(i);
    }

    /**
     * 进入直播间
     */
    public void enterRoom(String roomId) {
        // Ignored when the presenter is not created yet or the id is null or empty.
        if (liveRoomListPresenter != null && !TextUtils.isEmpty(roomId)) {
            liveRoomListPresenter.roomEnter(this, roomId);
        }

    }
}
