/*
 * Lists the user's video-call records page by page and lets each record be removed. getData
 * fetches page `page` of pageItemCount records into the shared list that Video_Adapter draws from,
 * so the positions the adapter reports index straight into list. Pull-to-refresh resets page to 1
 * and load-more advances it before calling getData. deleteRecord asks the server to delete one
 * record and drops it from list only on code 0.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.Video_Adapter;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.GetMyVideoRecordBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The customer's video-call records (getMyVideoRecord), paged; a row opens the other user's page,
 * its delete button hides the record (deleteVideoRecord).
 */
public class UserTreasureActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    /**
     * The same list object the adapter was built on; every change must be followed by
     * notifyDataSetChanged to be shown.
     */
    private final List<GetMyVideoRecordBean.DataBean> list = new ArrayList<>();
    private Video_Adapter adapter;
    /**
     * Page number starting at 1, sent with every request; page 1 replaces the list and higher
     * pages append to it.
     */
    private int page = 1;
    private int pageItemCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_treasure);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new Video_Adapter(this, R.layout.item_user_treasure_record, list);
        adapter.setClickListener(new CallbackListener<Integer>() {
            @Override
            public void onSuccess(Integer position) {
                // The position indexes list directly, because the adapter shows that same list;
                // the customer id is turned into a string by concatenation.
                GetMyVideoRecordBean.DataBean record = list.get(position);
                Utils.goToUserPage(UserTreasureActivity.this, "" + record.getCustomer_id(), record.getNick_name());
            }

            @Override
            public void onFail(Object object) {
            }
        });
        adapter.setDeleteListener(new CallbackListener<Integer>() {
            @Override
            public void onSuccess(Integer position) {
                // The record is looked up only when the dialog is confirmed, using the position
                // captured at the tap.
                Utils.showFriendlyReminderDialog(UserTreasureActivity.this, "",
                        getResources().getString(R.string.delete_call_record_hint), "",
                        (dialog, which) -> deleteRecord(list.get(position)), "", null);
            }

            @Override
            public void onFail(Object object) {
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Advanced before the request, so going from 2 to 3 asks for records 21 to 30.
            page++;
            getData();
        });
        getData();
    }

    private void getData() {
        BaseApplication.retrofit.create(Service.class).getMyVideoRecord(Utils.getUserId(this), page, pageItemCount)
                .enqueue(new Callback<GetMyVideoRecordBean>() {
                    @Override
                    public void onResponse(Call<GetMyVideoRecordBean> call, Response<GetMyVideoRecordBean> response) {
                        // Both spinners are stopped on every answer, since the same callback
                        // serves refresh and load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A non-200 or bodiless response shows the HTTP reason phrase, and a
                        // server error code shows the server message; in both cases the list stays
                        // as it was.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(UserTreasureActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getCode() != 0) {
                            Toast.makeText(UserTreasureActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The list is cleared only after a good answer, so a failed refresh keeps
                        // the old rows.
                        if (page == 1) {
                            list.clear();
                        }
                        List<GetMyVideoRecordBean.DataBean> data = response.body().getData();
                        // An empty or missing page marks the footer as having no more data; on
                        // page 1 this leaves the list empty.
                        if (data == null || data.isEmpty()) {
                            Toast.makeText(UserTreasureActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(data);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<GetMyVideoRecordBean> call, Throwable t) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Utils.requestFailToast(UserTreasureActivity.this);
                    }
                });
    }

    private void deleteRecord(GetMyVideoRecordBean.DataBean record) {
        showLoading();
        BaseApplication.retrofit.create(Service.class).deleteVideoRecord(Utils.getUserId(this), record.getChannelId())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        dismissLoading();
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(UserTreasureActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(UserTreasureActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().getCode() == 0) {
                            // Removed by the record object taken at the tap, not by position.
                            list.remove(record);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        dismissLoading();
                        Utils.requestFailToast(UserTreasureActivity.this);
                    }
                });
    }
}
