/*
 * Lists, in pages of ten, the users linked to the signed-in user through invitations at the level
 * given by the "relationType" extra (default 1), with the title chosen from that level.
 * Pull-to-refresh resets page to 1 and load-more increments it; both then call getData. getData
 * fetches that page and either replaces (page 1) or extends the shared list that the adapter
 * renders. page is changed before each request and read again in the callback to choose between
 * replacing and appending.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.PushedUserAdapter;
import com.example.paychat.bean.InvitedCustomerList;
import com.example.paychat.bean.InviterList;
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
 * Users the customer invited: relationType 1 lists the direct invitees, 2 the ones they invited.
 */
public class PushedUserActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    /**
     * Shared with PushedUserAdapter, which renders it; it is filled in place and followed by
     * notifyDataSetChanged, and it is never reassigned.
     */
    private final List<InviterList> list = new ArrayList<>();
    private PushedUserAdapter adapter;
    /**
     * Any value other than 2 gets the level-1 title, but the value is still sent to the server as
     * it is.
     */
    private int relationType;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Rows asked for per request.
     */
    private int pageItemCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pushed_user);
        relationType = getIntent().getIntExtra("relationType", 1);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_head_title)).setText(relationType == 2 ? R.string.push_level_2 : R.string.push_level_1);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new PushedUserAdapter(this, list);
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
        BaseApplication.retrofit.create(Service.class)
                .getInvitedCustomerList(Utils.getUserId(this), relationType, page, pageItemCount)
                .enqueue(new Callback<InvitedCustomerList>() {
                    @Override
                    public void onResponse(Call<InvitedCustomerList> call, Response<InvitedCustomerList> response) {
                        // Both indicators are stopped whichever gesture started the call, and this
                        // happens before the error checks so that a failed reply leaves neither
                        // running.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A transport-level error shows the HTTP reason phrase and leaves the rows
                        // untouched.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(PushedUserActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (response.body().getCode() != 0) {
                            Toast.makeText(PushedUserActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Page 1 replaces the rows, later pages append; an empty page ends load-more.
                        if (page == 1) {
                            list.clear();
                        }
                        List<InviterList> data = response.body().getData();
                        // A null or empty page shows "no data" and turns off further load-more; on
                        // page 1 the list was already cleared, so the screen ends up empty.
                        if (data == null || data.isEmpty()) {
                            Toast.makeText(PushedUserActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            list.addAll(data);
                        }
                        // Redraws after every accepted reply, including the case where the list
                        // was only cleared.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<InvitedCustomerList> call, Throwable t) {
                        // Failure also stops both indicators, and the rows are left unchanged.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Utils.requestFailToast(PushedUserActivity.this);
                    }
                });
    }
}
