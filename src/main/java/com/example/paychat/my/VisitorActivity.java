/*
 * Shows a paged list of one customer's visitor records and opens a profile screen for a tapped
 * row; the customer id comes from the launching intent. onCreate starts the first-page request in
 * getData, then sets up the refresh layout and a first adapter over the empty list.
 * Pull-to-refresh sets page to 1, empties the list and fetches page 1 again through
 * RefreshgetData; load-more raises page and appends the next page through OnLoadMoregetData. All
 * three requests use the same service call with ten items per page, and share list and adapter,
 * which Retrofit callbacks change on the main thread.
 */
package com.example.paychat.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.paychat.R;
import com.example.paychat.adapter.Visitor_Adapter;
import com.example.paychat.bean.GetAccessMeBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VisitorActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String TAG = "VisitorActivity";

    /**
     * getData swaps in the response's own list object and then calls setAdapter, which keeps the
     * adapter and this field on the same object; the other callbacks only add to it or clear it.
     */
    private List<GetAccessMeBean.DataBean> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    private Visitor_Adapter adapter;
    private String customerId;
    /**
     * Page number for the first request only; it never changes, while page drives refresh and
     * load-more.
     */
    private int pageIndex = 1;
    /**
     * Page size for every request.
     */
    private int pageItemCount = 10;
    /**
     * Page last asked for by refresh or load-more: 1 after a refresh, raised by one for each
     * load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        ButterKnife.bind(this);
        try {
            // Appending "" turns a missing extra into the four-letter text "null", so customerId
            // is never a null reference.
            customerId = getIntent().getStringExtra("customerId") + "";

            Log.i(TAG, "onCreate: " + getIntent().getStringExtra("customerId"));
        } catch (Exception e) {
            Log.i(TAG, "谁看了我(访客记录):Exception ");
        }
        // The request is only queued here; Retrofit delivers its callback on the main thread after
        // onCreate returns, so initRecycleView has built the first adapter before getData replaces
        // it.
        getData();
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        initRecycleView();
    }

    private void initRecycleView() {

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);
            initRefreshData(refreshlayout);
        });
        // Load-more advances page before the request. A failed request rolls it back, so the next
        // load-more asks for that page again.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page += 1;
            Log.i(TAG, "onLoadMore: page----" + page);
            initOnLoadMoreData(refreshlayout);

        });
        // An adapter over the empty list from the start, so refresh and load-more have one to
        // notify even when the first page never filled it.
        setAdapter();
    }

    /**
     * Builds a new adapter over the current list object. The later refresh and load-more calls
     * call notifyDataSetChanged on this adapter.
     */
    private void setAdapter() {
        adapter = new Visitor_Adapter(R.layout.item_visitor, list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Reads the tapped row from list by position, so list must be the object this adapter
        // shows; "" + turns each value, null included, into text, and the wjob and wgoddesscnt
        // extras are sent empty.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VisitorActivity.this, MyActivity.class);
                intent.putExtra("wopcustomerId", "" + list.get(position).getCustomer_id());
                intent.putExtra("wnikename", "" + list.get(position).getNike_name());
                intent.putExtra("wage", "" + list.get(position).getAge());
                intent.putExtra("wjob", "");
                intent.putExtra("wgoddesscnt", "");
                intent.putExtra("wsex", "" + list.get(position).getSex());
                startActivity(intent);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取谁看过我
     */
    private void getData() {
        // Loads page 1 through pageIndex, whatever page holds. On success with items, list becomes
        // the response's data and a new adapter is built over it.
        BaseApplication.retrofit.create(Service.class)
                .getAccessMe(customerId, pageIndex, pageItemCount)
                .enqueue(new Callback<GetAccessMeBean>() {
                    @Override
                    public void onResponse(Call<GetAccessMeBean> call, Response<GetAccessMeBean> response) {
                        Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                        try {
                            // A non-200 code skips the body by short-circuit and goes to the else
                            // branch, where Retrofit's null body on, say, a 404 makes getMessage
                            // throw; the catch then shows the server-data error toast instead of a
                            // message.
                            if (response.code() == 200 && response.body().getCode() == 0) {
                                if (response.body().getData().size() == 0) {
                                    Toast.makeText(VisitorActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                                } else {
                                    // The body is turned into JSON for the log and parsed back
                                    // into a copy; the copy only bounds the loop and supplies the
                                    // logged message.
                                    Gson gson = new Gson();
                                    String jsonStr = gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----" + jsonStr);

                                    GetAccessMeBean getAccessMeBean = gson.fromJson(jsonStr, GetAccessMeBean.class);
                                    Log.i(TAG, "message() " + getAccessMeBean.getMessage());

                                    for (int i = 0; i < getAccessMeBean.getData().size(); i++) {

                                        // Every pass assigns the same object, so after the loop
                                        // list is the response's data list, and the empty list
                                        // from field setup is dropped.
                                        list = response.body().getData();
                                        Log.i(TAG, "list: ----" + list.size());
                                    }

                                    // Reached only when the first page has items; otherwise the
                                    // adapter built by initRecycleView stays.
                                    setAdapter();
                                }
                            } else {
                                Toast.makeText(VisitorActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(VisitorActivity.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAccessMeBean> call, Throwable t) {
                        // A network failure leaves list and adapter as they were.
                        Log.i(TAG, "onFailure: 接口请求失败");
                        Toast.makeText(VisitorActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 下拉刷新
     */
    private void initRefreshData(RefreshLayout refreshlayout) {
        page = 1;
        // The list is cleared before the request, and the adapter is told at once.
        list.clear();
        adapter.notifyDataSetChanged();
        // The refresh request then fills the emptied list from page 1, so rows already shown are
        // not duplicated.
        RefreshgetData(refreshlayout);
    }

    /**
     * 上拉加载
     */
    private void initOnLoadMoreData(RefreshLayout refreshlayout) {
        // page has already been raised by the load-more listener before this runs.
        OnLoadMoregetData(refreshlayout);
    }

    /**
     * 下拉刷新
     */
    private void RefreshgetData(RefreshLayout refreshlayout) {
        // Uses page, which the refresh path has set to 1.
        BaseApplication.retrofit.create(Service.class)
                .getAccessMe(customerId, page, pageItemCount)
                .enqueue(new Callback<GetAccessMeBean>() {
                    @Override
                    public void onResponse(Call<GetAccessMeBean> call, Response<GetAccessMeBean> response) {
                        Log.i(TAG, "onResponse----首页_推荐接口请求成功");

                        // The refresh animation is stopped before the body is parsed, so it ends
                        // whatever the outcome; onFailure stops it too.
                        refreshlayout.finishRefresh();
                        try {
                            if (response.code() == 200 && response.body().getCode() == 0) {
                                // An empty first page leaves the cleared list empty and only shows
                                // a toast.
                                if (response.body().getData().size() == 0) {
                                    Toast.makeText(VisitorActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                                } else {
                                    Gson gson = new Gson();
                                    String jsonStr = gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----" + jsonStr);

                                    GetAccessMeBean getAccessMeBean = gson.fromJson(jsonStr, GetAccessMeBean.class);
                                    Log.i(TAG, "message() " + getAccessMeBean.getMessage());

                                    // Items are copied one by one from the response body into
                                    // list, keeping the list object the adapter holds; the copy's
                                    // size bounds the loop and matches the body's, since the copy
                                    // was made from it.
                                    for (int i = 0; i < getAccessMeBean.getData().size(); i++) {

                                        list.add(response.body().getData().get(i));
                                        Log.i(TAG, "list: ----" + list.size());
                                    }
                                    // Notifies the existing adapter rather than building a new
                                    // one, as the list object is unchanged.
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // As in getData, a rejected or error response leaves the emptied
                                // list empty.
                                Toast.makeText(VisitorActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(VisitorActivity.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAccessMeBean> call, Throwable t) {
                        Log.i(TAG, "onFailure: 接口请求失败");
                        refreshlayout.finishRefresh();
                        // A network failure leaves the list empty, as it was cleared before the
                        // request.
                        Toast.makeText(VisitorActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 上拉加载
     */
    private void OnLoadMoregetData(RefreshLayout refreshlayout) {
        // Asks for the page the listener just raised, e.g. 2 after the first load-more, and
        // appends its items.
        BaseApplication.retrofit.create(Service.class)
                .getAccessMe(customerId, page, pageItemCount)
                .enqueue(new Callback<GetAccessMeBean>() {
                    @Override
                    public void onResponse(Call<GetAccessMeBean> call, Response<GetAccessMeBean> response) {
                        Log.i(TAG, "onResponse----首页_推荐接口请求成功");

                        // Stops the load-more animation before parsing, so it ends however the
                        // response turns out.
                        refreshlayout.finishLoadMore();
                        try {
                            if (response.code() == 200 && response.body().getCode() == 0) {
                                if (response.body().getData().size() == 0) {
                                    Toast.makeText(VisitorActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                                    // An empty page ends paging: finishLoadMoreWithNoMoreData
                                    // marks the footer as having no more data, and page is not
                                    // rolled back.
                                    refreshlayout.finishLoadMoreWithNoMoreData();//没有更多数据

                                } else {
                                    Gson gson = new Gson();
                                    String jsonStr = gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----" + jsonStr);

                                    GetAccessMeBean getAccessMeBean = gson.fromJson(jsonStr, GetAccessMeBean.class);
                                    Log.i(TAG, "message() " + getAccessMeBean.getMessage());

                                    for (int i = 0; i < getAccessMeBean.getData().size(); i++) {

                                        // Appends into the same list object, so notifying the
                                        // current adapter is enough.
                                        list.add(response.body().getData().get(i));
                                        Log.i(TAG, "list: ----" + list.size());
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // On, say, a 404, page is rolled back first and only then does the
                                // null body make getMessage throw, so the rollback still happens;
                                // an exception in the success branch skips it and page stays
                                // raised.
                                page -= 1;
                                Toast.makeText(VisitorActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(VisitorActivity.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<GetAccessMeBean> call, Throwable t) {
                        Log.i(TAG, "onFailure: 接口请求失败");
                        refreshlayout.finishLoadMore();
                        page -= 1;
                        Toast.makeText(VisitorActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
