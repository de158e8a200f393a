/*
 * Shows the user's blacklist in a pull-to-refresh list and lets each row be removed. Each load
 * calls getRelationList with the stored customerId, "3", the current page and a page size of 10.
 * The first load replaces the list field and builds a new adapter. Refresh clears the list and
 * refills page 1, and load-more appends the next page. The list is shared by the adapter and every
 * callback, so each change is followed by notifyDataSetChanged. Removing a row sends bindRelation
 * with that row's customer id and the same "3", and drops the row locally only when the reply has
 * code 0.
 */
package com.example.paychat.my;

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
import com.example.paychat.adapter.BlackList_Adapter;
import com.example.paychat.bean.BindRelation;
import com.example.paychat.bean.BlackListBean;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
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
import retrofit2.Retrofit;

public class BlacklistActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Replaced on each setAdapter call; refresh, load-more and removal notify whichever adapter is
     * current at that moment.
     */
    private BlackList_Adapter adapter;

    private String TAG = "BlacklistActivity";
    /**
     * Shared with the adapter. getdata assigns a new reference on a non-empty first load, which is
     * why setAdapter must run again after it.
     */
    private List<BlackListBean.DataBean> list = new ArrayList<>();
    /**
     * Created once with this activity as context and passed to the RecyclerView on every
     * setAdapter call.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    /**
     * Page size sent with every list request.
     */
    private int pageItemCount = 10;
    /**
     * 1-based page number: refresh and initRefreshData set it to 1, and the load-more listener
     * raises it before each request.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blacklist);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // getdata only enqueues a request, so initRecycleView runs first and attaches an adapter
        // over the empty list; a successful reply later builds another one.
        getdata();
        initRecycleView();
    }

    private void getdata() {
        //去获取这个全局唯一的retrofit实例
        Retrofit retrofit = BaseApplication.retrofit;
        //完成retrofit请求其他接口数据
        Service service = retrofit.create(Service.class);
        // 构建取得是本地的用户ID
        Object id = SpUtil.getParam(this, "customerId", "");
        // The stored id is turned into a string; the "3" here matches the value that row removal
        // sends to bindRelation.
        Call<BlackListBean> call = service.getRelationList("" + id.toString(), "3", page, pageItemCount);
        call.enqueue(new Callback<BlackListBean>() {
            @Override
            public void onResponse(Call<BlackListBean> call, Response<BlackListBean> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                try {
                    // Success needs both HTTP 200 and a body code of 0. Any other reply shows the
                    // body's message, and a null body throws into the catch, which shows the
                    // generic data-error toast.
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().size() == 0) {
                            Toast.makeText(BlacklistActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Gson gson = new Gson();
                            // The reply is serialized to JSON and parsed back into a separate
                            // BlackListBean, which is used only for logging and as the loop bound.
                            String jsonData = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + jsonData);
                            BlackListBean information = gson.fromJson(jsonData, BlackListBean.class);
                            Log.i(TAG, "message() " + information.getMessage());

                            for (int i = 0; i < information.getData().size(); i++) {
                                list = response.body().getData();
                                Log.i(TAG, "list: ----" + list.size());
                            }
                            // A new adapter over the replaced list; if the first load fails or
                            // returns no rows, the one built by initRecycleView stays.
                            setAdapter();
                        }
                    } else {
                        Toast.makeText(BlacklistActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(BlacklistActivity.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * 访问失败的时候调用
             */
            @Override
            public void onFailure(Call<BlackListBean> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");

                Toast.makeText(BlacklistActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Both the back button and the RecyclerView itself are bound to this handler; row taps arrive
     * through the adapter listeners instead.
     */
    @OnClick({R.id.back, R.id.recyclerView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.recyclerView:
                break;
        }
    }

    /**
     * Wraps whatever list the field currently points to, so it must run again after the field is
     * reassigned.
     */
    private void setAdapter() {
        adapter = new BlackList_Adapter(R.layout.item_black_list, list);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        //item的单击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });
        // Handles taps on child views that the adapter registers; R.id.remove is the only id acted
        // on here.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.remove:
                        Retrofit retrofit = BaseApplication.retrofit;
                        Service service = retrofit.create(Service.class);
                        Object id = SpUtil.getParam(BlacklistActivity.this, "customerId", "");
                        // Sends the user's own id, the tapped row's customer id and "3"; position
                        // is the index that was tapped.
                        Call<BindRelation> call = service.bindRelation(id.toString(), list.get(position).getCustomer_id() + "", "3");
                        call.enqueue(new Callback<BindRelation>() {
                            @Override
                            public void onResponse(Call<BindRelation> call, Response<BindRelation> response) {
                                Log.i(TAG, "onResponse--请求拉黑接口成功");
                                try {
                                    if (response.code() == 200 && response.body().getCode() == 0) {
                                        // The row is removed only after the server answers code 0;
                                        // every other reply leaves the list unchanged and shows
                                        // the server's message.
                                        list.remove(position);
                                        adapter.notifyDataSetChanged();
                                        Toast.makeText(BlacklistActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(BlacklistActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Log.i(TAG, "Exception: ----数据解析异常");
                                    Toast.makeText(BlacklistActivity.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<BindRelation> call, Throwable t) {
                                Log.i(TAG, "onFailure: 请求拉黑接口失败");
                                Toast.makeText(BlacklistActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();

                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initRecycleView() {
        // The header serves pull-down refresh and the footer serves pull-up load-more; both
        // callbacks below finish these spinners.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));//刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));//加载尾

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Also reset in initRefreshData, so a refresh always asks for page 1 whichever path
            // calls it.
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);
            initRefreshData(refreshlayout);
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // page is raised before the request and rolled back on failure, so a failed load-more
            // asks for that page again next time.
            page++;
            Log.i(TAG, "onLoadMore: page----" + page);
            initOnLoadMoreData(refreshlayout);
        });
        // Refresh and load-more notify this adapter even when the first load never built one.
        setAdapter();
    }

    /**
     * 下拉刷新加载数据
     */
    private void initRefreshData(RefreshLayout refreshlayout) {
        page = 1;
        // The list is cleared before the reply arrives, so a failed refresh leaves the screen
        // empty.
        list.clear();
        adapter.notifyDataSetChanged();
        // By the time this request is sent, the list is already empty, so its rows are appended
        // from index 0.
        RefreshgetData(refreshlayout);
    }

    /**
     * 上拉加载用到的方法
     */
    private void initOnLoadMoreData(RefreshLayout refreshlayout) {
        // Relies on the load-more listener having already raised page to the page wanted.
        OnLoadMoregetData(refreshlayout);
    }

    private void RefreshgetData(RefreshLayout refreshlayout) {
        //去获取这个全局唯一的retrofit实例
        Retrofit retrofit = BaseApplication.retrofit;
        //完成retrofit请求其他接口数据
        Service service = retrofit.create(Service.class);
        // 构建取得是本地的用户ID
        Object id = SpUtil.getParam(this, "customerId", "");
        // Same request as getdata, with page set to 1.
        Call<BlackListBean> call = service.getRelationList("" + id.toString(), "3", page, pageItemCount);
        call.enqueue(new Callback<BlackListBean>() {
            @Override
            public void onResponse(Call<BlackListBean> call, Response<BlackListBean> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                // Stops the refresh spinner before parsing, so it stops even when parsing throws.
                // onFailure stops it too.
                refreshlayout.finishRefresh();
                try {
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        // An empty page 1 only shows a toast; the list stays empty from
                        // initRefreshData.
                        if (response.body().getData().size() == 0) {
                            Toast.makeText(BlacklistActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Gson gson = new Gson();
                            String jsonData = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + jsonData);
                            BlackListBean information = gson.fromJson(jsonData, BlackListBean.class);
                            Log.i(TAG, "message() " + information.getMessage());

                            for (int i = 0; i < information.getData().size(); i++) {
                                // Appends into the existing list object, so the adapter's
                                // reference still holds and notifyDataSetChanged is enough.
                                list.add(response.body().getData().get(i));
                                Log.i(TAG, "list: ----" + list.size());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(BlacklistActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(BlacklistActivity.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * 访问失败的时候调用
             */
            @Override
            public void onFailure(Call<BlackListBean> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                refreshlayout.finishRefresh();
                Toast.makeText(BlacklistActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //上拉加载
    private void OnLoadMoregetData(RefreshLayout refreshlayout) {
        //去获取这个全局唯一的retrofit实例
        Retrofit retrofit = BaseApplication.retrofit;
        //完成retrofit请求其他接口数据
        Service service = retrofit.create(Service.class);
        // 构建取得是本地的用户ID
        Object id = SpUtil.getParam(this, "customerId", "");
        // page was raised by the listener; for example, after two load-mores it is 3, which asks
        // for the third block of 10 rows.
        Call<BlackListBean> call = service.getRelationList("" + id.toString(), "3", page, pageItemCount);
        call.enqueue(new Callback<BlackListBean>() {
            @Override
            public void onResponse(Call<BlackListBean> call, Response<BlackListBean> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                // Stops the load-more spinner before parsing; onFailure stops it too.
                refreshlayout.finishLoadMore();
                try {
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().size() == 0) {
                            Toast.makeText(BlacklistActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                            // Tells the footer there is nothing further to load; page stays at
                            // this empty page number here.
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else {
                            Gson gson = new Gson();
                            String jsonData = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + jsonData);
                            BlackListBean information = gson.fromJson(jsonData, BlackListBean.class);
                            Log.i(TAG, "message() " + information.getMessage());

                            for (int i = 0; i < information.getData().size(); i++) {
                                // Appended after the rows already shown, keeping earlier pages on
                                // screen.
                                list.add(response.body().getData().get(i));
                                Log.i(TAG, "list: ----" + list.size());
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A non-success reply rolls page back, so the next pull-up asks for the
                        // same page again.
                        page--;
                        Toast.makeText(BlacklistActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(BlacklistActivity.this, "服务器数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            /**
             * 访问失败的时候调用
             */
            @Override
            public void onFailure(Call<BlackListBean> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                // Ends the load-more spinner on network failure, matching finishLoadMore in
                // onResponse.
                refreshlayout.finishLoadMore();
                page--;
                Toast.makeText(BlacklistActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
