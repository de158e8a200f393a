/*
 * Loads and shows the bill rows that getBill1 returns for type 3, page by page, for the customerId
 * held in SpUtil. The first time the fragment becomes visible, getdata enqueues page 1 and
 * initRecycleView sets up the refresh header and footer, an adapter over list, and the gesture
 * listeners. A pull-down sets page to 1, empties list and appends the fresh page. A pull-up
 * advances page and appends, stepping page back when that reply fails. Every callback returns
 * early once getActivity() is null.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.paychat.R;
import com.example.paychat.adapter.BillAdapter1;
import com.example.paychat.bean.BillBean1;
import com.example.paychat.homepage.LazyLoadBaseFragment;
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

public class Bill_Fragment_3 extends LazyLoadBaseFragment {
    private String TAG = "Bill_Fragment_3";
    /**
     * Kept between onCreateView calls, so the layout is inflated only on the first one.
     */
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Number of rows asked for in each request.
     */
    private int pageItemCount = 10;
    /**
     * Current page, starting at 1. For example, a pull-up from page 1 asks for 2, and a network
     * failure sets it back to 1, so the next pull-up asks for 2 again. A pull-down always restarts
     * at 1.
     */
    private int page = 1;
    private BillAdapter1 adapter;
    /**
     * Rows the adapter was built with. Refresh and load-more edit this instance in place, while
     * getdata replaces it and then rebuilds the adapter.
     */
    private List<BillBean1.DataBean.ExpenseBean> list = new ArrayList<>();
    /**
     * One layout manager, shared by every setAdapter call.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bill_fragment_3, null);
        }
        // Runs every time, so the fields are rebound into the cached rootView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int getLayoutRes() {
        // Returns no layout id; onCreateView inflates bill_fragment_3 directly.
        return 0;
    }

    @Override
    protected void initView(View rootView) {

    }

    /**
     * The request is only enqueued, and its reply is handled later on the main thread. So
     * initRecycleView finishes and an adapter exists before that reply is processed.
     */
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getdata();
        initRecycleView();
    }

    /**
     * Initial load: a non-empty page becomes the list and creates the adapter; on an empty page the
     * adapter that initRecycleView made stays.
     */
    private void getdata() {
        // Same call as the refresh and load-more requests. The 3 here is the only difference from
        // Bill_Fragment_2, which sends 2.
        BaseApplication.retrofit.create(Service.class).getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 3, page, pageItemCount).enqueue(new Callback<BillBean1>() {

            @Override
            public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                // The user may have left the bills meanwhile: nothing is shown then.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // For a non-2xx status the body is null, so this line throws and the catch
                    // shows the server-data toast.
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().getExpense().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            // The Gson copy is only logged; the rows are taken from
                            // response.body().
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean1 billBean1 = gson.fromJson(json, BillBean1.class);
                            Log.i(TAG, "message() " + billBean1.getMessage());
                            Log.i(TAG, "getExpense.size: ---" + response.body().getData().getExpense().size());
                            // The server's list becomes the shared list. The current adapter was
                            // built with the previous list, hence the new one from setAdapter.
                            list = response.body().getData().getExpense();
                            setAdapter();
                        }
                    } else {
                        // Shown when HTTP succeeds but the server reports a non-zero code.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BillBean1> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Needs the bound views, so it runs only after onCreateView has bound them.
     */
    private void initRecycleView() {
        //下拉刷新，上拉加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        setAdapter();
        // The library's own RefreshLayout is passed through so the reply can stop the header
        // animation.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);
            initRefreshData(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            // Advanced before the request; a failed load-more puts it back, so a retry asks for
            // the same page.
            page = page + 1;
            Log.i(TAG, "onLoadMore: page----" + page);
            initOnLoadMoreData(refreshLayout);
        });
    }

    /**
     * Called once by initRecycleView, and again by getdata when a non-empty first page arrives.
     * Each call builds a fresh adapter over the current list and reattaches the shared layout
     * manager.
     */
    private void setAdapter() {
        adapter = new BillAdapter1(R.layout.item_bill, list);
        recyclerView.setAdapter(adapter);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The list is emptied and redrawn before the request, so a failed or empty refresh leaves the
     * screen without rows.
     */
    private void initRefreshData(RefreshLayout refreshLayout) {
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        RefreshgetData(refreshLayout);
    }

    /**
     * Only forwards the call; page was advanced in the listener.
     */
    private void initOnLoadMoreData(RefreshLayout refreshLayout) {
        OnLoadMoregetData(refreshLayout);
    }

    /**
     * Fetches the page that refresh has reset to 1 and appends it into the cleared list.
     */
    private void RefreshgetData(RefreshLayout refreshlayout) {
        BaseApplication.retrofit.create(Service.class).getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 3, page, pageItemCount).enqueue(new Callback<BillBean1>() {

            @Override
            public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                if (getActivity() == null) {
                    return;
                }
                // Ends the refresh animation before parsing; onFailure ends it too.
                refreshlayout.finishRefresh(); //结束刷新动作
                try {
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().getExpense().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean1 billBean1 = gson.fromJson(json, BillBean1.class);
                            Log.i(TAG, "message() " + billBean1.getMessage());
                            // Appending keeps the list reference, so notifyDataSetChanged on the
                            // existing adapter is enough, unlike in getdata.
                            for (int i = 0; i < response.body().getData().getExpense().size(); i++) {
                                list.add(response.body().getData().getExpense().get(i));
                            }
                            // initRecycleView made the adapter, so it exists even after an empty
                            // first load.
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BillBean1> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                refreshlayout.finishRefresh();
            }
        });
    }

    /**
     * Loads the page set by the pull-up listener and appends it. An empty reply switches the
     * footer to no more data and keeps page advanced. A server error, an unreadable reply or a
     * network failure decrements page.
     */
    private void OnLoadMoregetData(RefreshLayout refreshlayout) {
        BaseApplication.retrofit.create(Service.class).getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 3, page, pageItemCount).enqueue(new Callback<BillBean1>() {

            @Override
            public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                if (getActivity() == null) {
                    return;
                }
                // Ends the load-more animation on any server reply; onFailure ends it on a
                // network failure.
                refreshlayout.finishLoadMore();//结束加载动作
                try {
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().getExpense().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            // Called after finishLoadMore above, leaving the footer in its
                            // no-more-data state.
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean1 billBean1 = gson.fromJson(json, BillBean1.class);
                            Log.i(TAG, "message() " + billBean1.getMessage());
                            // Reads rows from the Gson copy rather than response.body(); after the
                            // round trip both carry the same rows.
                            for (int i = 0; i < billBean1.getData().getExpense().size(); i++) {
                                list.add(billBean1.getData().getExpense().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Steps page back so a later pull-up requests the same page again.
                        page--;
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                    // Also stepped back when reading the reply throws, as with a null body from a
                    // non-2xx status.
                    page--;
                }
            }

            @Override
            public void onFailure(Call<BillBean1> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                refreshlayout.finishLoadMore();
                page--;
            }
        });
    }
}
