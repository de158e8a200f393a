/*
 * Shows the signed-in user's received gifts, fetched ten per page by getMyGiftList. onCreate wires
 * the adapter and the refresh layout: the refresh gesture resets page to 1, the load-more gesture
 * increments it, and then the first page loads. getData's callback replaces the shared list on
 * page 1, appends on later pages, and redraws. HTTP errors, server error codes and transport
 * failures each end in a toast, with the list left as it was.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.GetMyGiftAdapter;
import com.example.paychat.bean.GetMyGift;
import com.example.paychat.bean.GetMyGiftList;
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
 * The gifts the signed-in customer received, newest first, paged (opened from a type-4 push).
 */
public class ReceivedGiftRecordActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    /**
     * The same instance the adapter reads; it is only cleared and appended to, and each change is
     * announced with notifyDataSetChanged.
     */
    private final ArrayList<GetMyGift> list = new ArrayList<>();
    private GetMyGiftAdapter adapter;
    /**
     * Changed before getData runs and read again in the callback to choose between replacing and
     * appending.
     */
    private int page = 1;
    /**
     * Rows per request, sent as the page size.
     */
    private int pageItemCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_received_gift_record);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new GetMyGiftAdapter(this, list);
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
            page++;
            getData();
        });
        getData();
    }

    private void getData() {
        BaseApplication.retrofit.create(Service.class).getMyGiftList(Utils.getUserId(this), page, pageItemCount)
                .enqueue(new Callback<GetMyGiftList>() {
                    @Override
                    public void onResponse(Call<GetMyGiftList> call, Response<GetMyGiftList> response) {
                        // Stopping both indicators covers either gesture, as well as the first
                        // load, which no gesture started.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A non-200 status or an empty body shows the HTTP reason phrase.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(ReceivedGiftRecordActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getCode() != 0) {
                            Toast.makeText(ReceivedGiftRecordActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Page 1 replaces the rows and later pages append, so a refresh drops the
                        // rows loaded from earlier pages.
                        if (page == 1) {
                            list.clear();
                        }
                        List<GetMyGift> data = response.body().getData();
                        // A null or empty page marks the end: it shows "no data" and blocks
                        // further load-more on the footer.
                        if (data == null || data.isEmpty()) {
                            Toast.makeText(ReceivedGiftRecordActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(data);
                        }
                        // Redraws after every accepted reply, including one that only cleared the
                        // list.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<GetMyGiftList> call, Throwable t) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Utils.requestFailToast(ReceivedGiftRecordActivity.this);
                    }
                });
    }
}
