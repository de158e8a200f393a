/*
 * Lists the customer's own posts page by page through the presenter's findMyAction, whose replies
 * land in getDynamicList and are appended to list, which the adapter displays. refresh() resets to
 * page 1 and empties the list; it runs at start, on pull-down, and when a details screen returns
 * RESULT_OK. Deleting asks for confirmation, calls the service directly, and drops the post from
 * list only when the server answers code 0. The like, price and video callbacks of IDynamicView
 * are empty because this screen never sends those requests.
 */
package com.example.paychat.dynamic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.My_Dynamic_Adapter;
import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.dynamic.interfaces.IDynamicPresenter;
import com.example.paychat.dynamic.interfaces.IDynamicView;
import com.example.paychat.dynamic.presenter.DynamicPresenter;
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
 * The signed-in customer's own posts (findMyAction), paged. A post opens its details; its delete
 * button removes it (deleteByActionId).
 */
public class MyDynamicActivity extends BaseActivity implements IDynamicView {

    private IDynamicPresenter dynamicPresenter;
    private SmartRefreshLayout refreshLayout;
    private final List<Dynamic> list = new ArrayList<>();
    private My_Dynamic_Adapter adapter;
    /**
     * One-based page number: refresh() sets it to 1, and load-more increments it.
     */
    private int page = 1;
    private int pageItemCount = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dynamic);
        dynamicPresenter = new DynamicPresenter(this);
        findViewById(R.id.back).setOnClickListener(v -> finish());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new My_Dynamic_Adapter(R.layout.item_my_dynamic, list);
        // A tap on a row opens that post's details.
        adapter.setOnItemClickListener((a, view, position) -> openDetails(position));
        adapter.setOnItemChildClickListener((a, view, position) -> {
            switch (view.getId()) {
                // The like and gift buttons also just open the details screen.
                case R.id.ll_btn_2:
                case R.id.ll_btn_3:
                    openDetails(position);
                    break;
                case R.id.ll_btn_4:
                    // The post is looked up by position only when the confirm button is pressed.
                    Utils.showFriendlyReminderDialog(this, "", getResources().getString(R.string.delete_dynamic_hint), "",
                            (dialog, which) -> deleteDynamic(list.get(position)), "", null);
                    break;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshlayout -> refresh());
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            // Load-more asks for the next page, and getDynamicList appends it.
            dynamicPresenter.findMyAction(this, Utils.getUserId(this), page, pageItemCount);
        });
        refresh();
    }

    private void refresh() {
        page = 1;
        // Emptied before the request so the reply rebuilds the list rather than adding to the old
        // one.
        list.clear();
        dynamicPresenter.findMyAction(this, Utils.getUserId(this), page, pageItemCount);
    }

    private void openDetails(int position) {
        Intent intent = new Intent(this, DynamicDetailsActivity.class);
        intent.putExtra("bean", list.get(position));
        // Request code 1001 is matched in onActivityResult, where a RESULT_OK reloads the list so
        // changes made in the details screen show up.
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            refresh();
        }
    }

    private void deleteDynamic(Dynamic dynamic) {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        showLoading();
        BaseApplication.retrofit.create(Service.class).deleteByActionId("" + dynamic.getAction_id())
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        dismissLoading();
                        // A non-200 code or an empty body shows the HTTP message and leaves the
                        // list untouched.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(MyDynamicActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The server's message is shown whatever its code, but only code 0 removes
                        // the post.
                        Toast.makeText(MyDynamicActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.body().getCode() == 0) {
                            // Removed by object through equals rather than by position, so rows
                            // that shifted since the tap do not matter.
                            list.remove(dynamic);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        dismissLoading();
                        Utils.requestFailToast(MyDynamicActivity.this);
                    }
                });
    }

    @Override
    public void getDynamicList(List<Dynamic> dynamicList) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null reply is treated like an empty page: the no-data toast shows and paging stops.
        if (dynamicList == null || dynamicList.isEmpty()) {
            Toast.makeText(this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            list.addAll(dynamicList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getPostPrice(GetPostPriceBean getPostPriceBean) {
    }

    @Override
    public void isAllowVideo(IsAllowVideoBean isAllowVideoBean) {
    }

    @Override
    public void postDynamicLike() {
    }
}
