/*
 * Shows the bill rows that getBill1 returns for type 2, page by page, for the customerId stored in
 * SpUtil. The first time the fragment becomes visible, getdata enqueues page 1 and initRecycleView
 * then installs the refresh header and footer, an adapter over the shared list, and the two
 * gesture listeners. Pull-to-refresh resets page to 1, empties list and appends the reply.
 * Load-more advances page and appends, and rolls page back when that reply fails. Every callback
 * returns early once the fragment has no activity.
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

public class Bill_Fragment_2 extends LazyLoadBaseFragment {
    private String TAG = "Bill_Fragment_2";
    /**
     * Kept across onCreateView calls, so the layout is inflated once and a recreated view reuses
     * the same tree.
     */
    private View rootView;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page size, sent as the last argument of every getBill1 call here.
     */
    private int pageItemCount = 10;
    /**
     * One-based page number shared by all three requests. For example, after the first load page
     * is 1, and a load-more makes it 2. If that reply fails, page drops back to 1, so the next
     * load-more asks for 2 again. A refresh always sets it to 1.
     */
    private int page = 1;
    private BillAdapter1 adapter;
    /**
     * Rows the adapter was built with. Refresh and load-more change this instance in place and
     * then call notifyDataSetChanged. getdata swaps in the server's list instead, so it has to
     * build a new adapter through setAdapter.
     */
    private List<BillBean1.DataBean.ExpenseBean> list = new ArrayList<>();
    /**
     * One layout manager, reused by every setAdapter call.
     */
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bill_fragment_2, null);
        }
        // Binding runs on every onCreateView, including when rootView was cached, so the fields
        // always point into the returned tree.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected int getLayoutRes() {
        // No layout id is given here; onCreateView inflates bill_fragment_2 itself.
        return 0;
    }

    @Override
    protected void initView(View rootView) {

    }

    /**
     * getdata only enqueues the request, and Retrofit on Android delivers the reply later on the
     * main thread. So initRecycleView has finished and an adapter exists before any response
     * callback touches the list.
     */
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getdata();
        initRecycleView();
    }

    /**
     * Initial load: on a non-empty page it adopts the server list and creates the adapter; on an
     * empty page the adapter that initRecycleView made stays.
     */
    private void getdata() {
        // The customerId is read from SpUtil with "" as its default. The constant 2 is what
        // separates this request from Bill_Fragment_3's, which sends 3; it is followed by page and
        // page size.
        BaseApplication.retrofit.create(Service.class).getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 2, page, pageItemCount).enqueue(new Callback<BillBean1>() {

            @Override
            public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                // The user may have left the bills meanwhile: nothing is shown then.
                if (getActivity() == null) {
                    return;
                }
                // Body access sits inside the try. For a non-2xx reply Retrofit gives a null body,
                // so the NullPointerException lands in the catch and shows the server-data toast
                // instead of the message toast.
                try {
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().getExpense().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            // The Gson round trip yields a copy that only feeds the log lines; the
                            // rows themselves come from response.body().
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean1 billBean1 = gson.fromJson(json, BillBean1.class);
                            Log.i(TAG, "message() " + billBean1.getMessage());
                            Log.i(TAG, "getExpense.size: ---" + response.body().getData().getExpense().size());
                            // From here on, list is the server's own list object, so later
                            // refreshes clear it and append into it.
                            list = response.body().getData().getExpense();
                            setAdapter();
                        }
                    } else {
                        // Reached on HTTP 200 with a non-zero code, and shows the server's own
                        // message.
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
     * Dereferences refreshLayout and recyclerView, so it must run after onCreateView has bound
     * them.
     */
    private void initRecycleView() {
        //下拉刷新，上拉加载
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        setAdapter();
        // The lambda's refreshLayout is the layout the library hands back. It is passed on so the
        // request callback can finish the header animation.
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);
            initRefreshData(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            // Incremented before the request; a failed load-more puts it back, so the next
            // attempt asks for the same page.
            page = page + 1;
            Log.i(TAG, "onLoadMore: page----" + page);
            initOnLoadMoreData(refreshLayout);
        });
    }

    /**
     * Creates a new adapter every time; refresh and load-more only call notifyDataSetChanged on
     * the existing one, which initRecycleView makes first.
     */
    private void setAdapter() {
        adapter = new BillAdapter1(R.layout.item_bill, list);
        recyclerView.setAdapter(adapter);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Clearing before the request makes the old rows disappear at once. If the request then fails
     * or returns nothing, the list stays empty.
     */
    private void initRefreshData(RefreshLayout refreshLayout) {
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        RefreshgetData(refreshLayout);
    }

    /**
     * page was already advanced by the load-more listener, so this only requests it.
     */
    private void initOnLoadMoreData(RefreshLayout refreshLayout) {
        OnLoadMoregetData(refreshLayout);
    }

    /**
     * Requests the current page, which refresh has set to 1, and appends it to the list that was
     * just cleared.
     */
    private void RefreshgetData(RefreshLayout refreshlayout) {
        BaseApplication.retrofit.create(Service.class).getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 2, page, pageItemCount).enqueue(new Callback<BillBean1>() {

            @Override
            public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                if (getActivity() == null) {
                    return;
                }
                // Stops the refresh animation before parsing, so it ends even when parsing throws;
                // onFailure stops it too.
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
                            // Rows are appended into the existing list instead of replacing the
                            // reference, so, unlike getdata, no new adapter is needed.
                            for (int i = 0; i < response.body().getData().getExpense().size(); i++) {
                                list.add(response.body().getData().getExpense().get(i));
                            }
                            // initRecycleView made an adapter, so there is one even when the
                            // initial load had no rows.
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
     * Appends the page chosen by the load-more listener. An empty page leaves page at its advanced
     * value and marks the footer as having no more data. A server error, a parsing exception or a
     * network failure each undo the listener's increment.
     */
    private void OnLoadMoregetData(RefreshLayout refreshlayout) {
        BaseApplication.retrofit.create(Service.class).getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 2, page, pageItemCount).enqueue(new Callback<BillBean1>() {

            @Override
            public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                if (getActivity() == null) {
                    return;
                }
                // Stops the load-more animation first so it ends on every server reply; onFailure
                // stops it too.
                refreshlayout.finishLoadMore();//结束加载动作
                try {
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().getExpense().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            // Called after finishLoadMore above, so the footer ends in its
                            // no-more-data state.
                            refreshlayout.finishLoadMoreWithNoMoreData();
                        } else {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean1 billBean1 = gson.fromJson(json, BillBean1.class);
                            Log.i(TAG, "message() " + billBean1.getMessage());
                            // This loop reads the Gson copy rather than response.body(); both hold
                            // the same rows after the round trip.
                            for (int i = 0; i < billBean1.getData().getExpense().size(); i++) {
                                list.add(billBean1.getData().getExpense().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Undoes the listener's increment so that a retry asks for the same page.
                        page--;
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                    // Also rolled back when the reply cannot be read, for instance a null body
                    // from a non-2xx status.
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
