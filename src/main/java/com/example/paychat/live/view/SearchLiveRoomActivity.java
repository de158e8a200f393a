/*
 * Lists live rooms for a typed city in a two-column grid, with pull-to-refresh and paged loading.
 * search stores the city, and refreshData resets the page and the list; each fetch asks for one
 * page, and getData appends what comes back. Tapping a room asks the server whether it may be
 * watched. If it may, the player opens at once; otherwise a pay dialog leads to roomExpense and
 * then to the player. Both presenters call back into this activity through the two view
 * interfaces.
 */
package com.example.paychat.live.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.LiveRoomAdapter;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.RoomExpense;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.live.bean.LiveRoom;
import com.example.paychat.live.bean.LiveRoomEnter;
import com.example.paychat.live.interfaces.ILiveRoomExpensePresenter;
import com.example.paychat.live.interfaces.ILiveRoomExpenseView;
import com.example.paychat.live.interfaces.ILiveRoomListPresenter;
import com.example.paychat.live.interfaces.ILiveRoomListView;
import com.example.paychat.live.presenter.LiveRoomExpensePresenter;
import com.example.paychat.live.presenter.LiveRoomListPresenter;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Live rooms of a city: the room list has no keyword search, so the typed text filters
 * fetchRoomList by city (all rooms, any age). A room is entered as from LiveFragment.
 */
public class SearchLiveRoomActivity extends BaseActivity implements ILiveRoomListView, ILiveRoomExpenseView {

    private EditText etSearch;
    private SmartRefreshLayout refreshLayout;
    /**
     * Handed to the adapter, so clearing or appending here changes the grid once
     * notifyDataSetChanged runs.
     */
    private final List<LiveRoom> data = new ArrayList<>();
    private LiveRoomAdapter liveRoomAdapter;
    private ILiveRoomListPresenter liveRoomListPresenter;
    private ILiveRoomExpensePresenter liveRoomExpensePresenter;
    /**
     * Empty until a search, so a pull-to-refresh before that fetches with an empty city.
     */
    private String city = "";
    /**
     * Starts at 1; refreshData resets it to 1 and load-more raises it.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_live_room);
        liveRoomListPresenter = new LiveRoomListPresenter(this);
        liveRoomExpensePresenter = new LiveRoomExpensePresenter(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
            }
            // Returns true for every action, so the editor consumes them all but searches only on
            // the search key.
            return true;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search());

        liveRoomAdapter = new LiveRoomAdapter(this, data);
        liveRoomAdapter.setCallbackListener(new CallbackListener<Integer>() {
            @Override
            public void onSuccess(Integer roomId) {
                // The adapter gives the id as an Integer; it goes to the server as a string.
                liveRoomListPresenter.roomEnter(SearchLiveRoomActivity.this, roomId + "");
            }

            @Override
            public void onFail(Object roomId) {
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(liveRoomAdapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshlayout -> refreshData());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is raised before the fetch, so refresh loads page 1 and load-more loads 2,
            // 3 and so on.
            page++;
            fetch();
        });
    }

    private void search() {
        city = etSearch.getText().toString().trim();
        // An empty entry still overwrites the stored city, but the current list stays and nothing
        // is fetched.
        if (!TextUtils.isEmpty(city)) {
            refreshData();
        }
    }

    private void refreshData() {
        page = 1;
        // The list is cleared before the request, but the grid is redrawn only when getData calls
        // notifyDataSetChanged.
        data.clear();
        fetch();
    }

    private void fetch() {
        // isFree -1 is the "local" filter: every room, free or paid, of the given city.
        liveRoomListPresenter.fetchRoomList(this, -1, city, "18,65", page, pageSize);
    }

    @Override
    public void getData(BaseModel<List<LiveRoom>> listBaseModel) {
        // Both are finished, whichever of them started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (listBaseModel == null || listBaseModel.getData() == null || listBaseModel.getData().isEmpty()) {
            // A null or empty page ends loading with no more data; this also covers an empty first
            // page.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            data.addAll(listBaseModel.getData());
        }
        liveRoomAdapter.notifyDataSetChanged();
    }

    @Override
    public void roomEnter(BaseModel<LiveRoomEnter> roomEnterBaseModel) {
        LiveRoomEnter enter = roomEnterBaseModel.getData();
        // 1 opens the player, 0 asks for payment first, and any other value does nothing.
        switch (enter.getAllowWatch()) {
            case 0:
                // The price plus the currency name replaces "_" in the hint: a price of 30 gives
                // "30" followed by the currency text.
                Utils.showFriendlyReminderDialog(this, getResources().getString(R.string.live_room_free_time_over_hint_title),
                        getResources().getString(R.string.live_room_free_time_over_hint).replace("_", enter.getPrice() + getResources().getString(R.string.app_currency)),
                        getResources().getString(R.string.pay),
                        (dialog, which) -> liveRoomExpensePresenter.roomExpense(this, enter.getRoomId() + ""), "", null);
                break;
            case 1:
                goToLiveRoom(enter.getRoomId(), enter.getPlayUrl());
                break;
        }
    }

    @Override
    public void roomExpense(BaseModel<RoomExpense> roomExpense) {
        // The paid room's id and play URL come from the expense reply, not from the entry reply.
        goToLiveRoom(roomExpense.getData().getRoomId(), roomExpense.getData().getPlayUrl());
    }

    private void goToLiveRoom(int roomId, String playUrl) {
        Intent intent = new Intent(this, LiveRoomPlayerActivity.class);
        // roomId is passed as a string and playUrl as given.
        intent.putExtra("roomId", roomId + "");
        intent.putExtra("playUrl", playUrl);
        startActivity(intent);
    }
}
