/*
 * Shows a paged, pull-to-refresh list of expense rows for the stored customer id, always requested
 * with the fixed value 4. onCreateView inflates and binds the views; the first time the fragment
 * becomes visible, getdata loads page 1 and initRecycleView attaches the refresh and load-more
 * listeners. The three request paths share the page counter and the list the adapter displays:
 * getdata's first non-empty page replaces the list, refresh clears it and refills it from page 1,
 * and load-more appends the next page. Every callback first checks that the fragment still has an
 * activity before showing Toasts with it.
 */
package com.example.paychat.my;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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

public class Bill_Fragment_4 extends LazyLoadBaseFragment {
    /**
     * Holds the binding from the latest onCreateView call; each call replaces it.
     */
    Unbinder unbinder;
    /**
     * Kept across onCreateView calls, so the layout is inflated only once per fragment instance
     * and later calls bind the same views again.
     */
    private View rootView;
    private String TAG = "Bill_Fragment_4";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page size sent with every request, alongside page.
     */
    private int pageItemCount = 10;
    private BillAdapter1 adapter;
    /**
     * 1-based number of the last page requested. Refresh sets it to 1. Load-more raises it before
     * asking and lowers it again when that request fails, so if page 2 fails, page goes back to 1
     * and the next swipe asks for 2 again.
     */
    private int page=1;
    /**
     * Rows shown by the adapter. The refresh and load-more paths change this object in place and
     * then notify the adapter; getdata instead points it at the response's own list before
     * building the adapter.
     */
    private List<BillBean1.DataBean.ExpenseBean> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    public Bill_Fragment_4() {
        // Created once and reused by every setAdapter call.
        linearLayoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    protected int getLayoutRes() {
        // The layout is inflated in onCreateView, which this class overrides.
        return 0;
    }

    @Override
    protected void initView(View view) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            // Inflated without a parent; the container argument is not used.
            rootView = inflater.inflate(R.layout.bill_fragment_4, null);
        }
        // Runs on every call, even when rootView is reused, and stores a new Unbinder each time.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // getdata only enqueues the request, so initRecycleView runs before its callback;
        // refreshLayout has to be bound by onCreateView before this point.
        getdata();
        initRecycleView();
    }


    //获取数据
    private void getdata() {
        // Sends the customer id from SpUtil with an empty-string default, so the request still
        // goes out when no id is stored.
        BaseApplication.retrofit.create(Service.class)
                .getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 4, page, pageItemCount)
                .enqueue(new Callback<BillBean1>() {
                    @Override
                    public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                        Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                        // The user may have left the bills meanwhile: nothing is shown then.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            // When the HTTP status is not 200, && stops before the body's code is
                            // read. Any null body, data or expense list met by these checks throws
                            // and is handled by the catch below.
                            if (response.code() == 200 && response.body().getCode() == 0) {

                                // An empty first page shows only a Toast; list and adapter stay as
                                // they were.
                                if (response.body().getData().getExpense().size() == 0) {

                                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();

                                } else {
                                    // Round-trips the body through JSON only for the two log
                                    // lines; the rows below come from response.body() itself.
                                    Gson gson = new Gson();
                                    String json = gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----" + json);

                                    BillBean1 billBean1 = gson.fromJson(json, BillBean1.class);
                                    Log.i(TAG, "message() " + billBean1.getMessage());

                                    Log.i(TAG, "getExpense.size: ---" + response.body().getData().getExpense().size());
                                    // Points the field at the response's list rather than copying
                                    // it, so later clear and add calls change that list.
                                    list = response.body().getData().getExpense();


                                    // Builds a new adapter over the new list and attaches the
                                    // vertical layout manager.
                                    setAdapter();
                                }

                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Any exception from the checks or from the adapter setup ends here
                            // with a generic Toast; nothing is retried.
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BillBean1> call, Throwable t) {
                        Log.i(TAG, "onFailure: 接口请求失败");
                        // Returning here skips the Toast, which needs the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //初始化刷新RecycleView
    private void initRecycleView() {
        // Header for pull-to-refresh and footer for load-more, both from the SmartRefresh library.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Reset here and again in initRefreshData; either one alone starts the refresh at page
            // 1.
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);
            initRefreshData(refreshlayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Advanced before the request, so after page 1 has loaded the first swipe up asks for
            // page 2; the callback lowers it again on failure.
            page++;
            Log.i(TAG, "onLoadMore: page----" + page);
            initOnLoadMoreData(refreshlayout);
        });
    }

    private void setAdapter() {
        // Creates a fresh adapter over the current list. getdata calls this on its non-empty first
        // load; the other paths call it only while adapter is null.
        adapter = new BillAdapter1(R.layout.item_bill, list);
        recyclerView.setAdapter(adapter);
        // Sets the vertical orientation on the shared manager before attaching it.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * The list is cleared before the request and the adapter is told, so during the request and
     * after a failure the list shows no rows.
     */
    private void initRefreshData(RefreshLayout refreshlayout) {
        // Keeps page at 1 for the request sent below.
        page = 1;
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        RefreshgetData(refreshlayout);
    }

    private void initOnLoadMoreData(RefreshLayout refreshlayout) {
        // Only forwards the call; page was already advanced by the load-more listener.
        OnLoadMoregetData(refreshlayout);
    }

    /**
     * Refresh request. finishRefresh is called on every response and in onFailure, so the header
     * stops on a network error too.
     */
    private void RefreshgetData(RefreshLayout refreshlayout) {
        // Same request as getdata, with page held at 1 by initRefreshData.
        BaseApplication.retrofit.create(Service.class)
                .getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 4, page, pageItemCount)
                .enqueue(new Callback<BillBean1>() {
                    @Override
                    public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                        Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                        if (getActivity() == null) {
                            return;
                        }
                        // Called before the try, so a parse exception still ends the header. It is
                        // skipped only when the fragment has no activity.
                        refreshlayout.finishRefresh();
                        try {
                            if (response.code() == 200 && response.body().getCode() == 0) {

                                // An empty page 1 leaves the list cleared, so the screen stays
                                // empty and only a Toast appears.
                                if (response.body().getData().getExpense().size() == 0) {

                                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();

                                } else {

                                    Gson gson = new Gson();
                                    String json = gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----" + json);

                                    BillBean1 billBean1 = gson.fromJson(json, BillBean1.class);
                                    Log.i(TAG, "message() " + billBean1.getMessage());

                                    // Appends each row to the list that initRefreshData emptied;
                                    // if 10 rows come back, the list holds exactly those 10.
                                    for (int i = 0; i < response.body().getData().getExpense().size(); i++) {
                                        list.add(response.body().getData().getExpense().get(i));
                                    }
                                    // the first load may have been empty, so the adapter may not exist yet
                                    if (adapter == null) {
                                        setAdapter();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }


                                }

                            } else {
                                // For a non-zero service code, its message is shown and the list
                                // stays cleared.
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

    private void OnLoadMoregetData(RefreshLayout refreshlayout) {
        // Requests the page the load-more listener has already advanced.
        BaseApplication.retrofit.create(Service.class)
                .getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 4, page, pageItemCount)
                .enqueue(new Callback<BillBean1>() {
                    @Override
                    public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                        Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                        if (getActivity() == null) {
                            return;
                        }
                        // Ends the load-more animation on any response. onFailure calls it too.
                        refreshlayout.finishLoadMore();
                        try {
                            if (response.code() == 200 && response.body().getCode() == 0) {

                                if (response.body().getData().getExpense().size() == 0) {

                                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                                    // Switches the footer to its no-more-data state. page is not
                                    // lowered here, unlike in the failure branches, so it keeps
                                    // the number of the empty page.
                                    refreshlayout.finishLoadMoreWithNoMoreData();

                                } else {

                                    Gson gson = new Gson();
                                    String json = gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----" + json);

                                    // Unlike the refresh path, the rows appended below come from
                                    // this JSON copy, not from response.body().
                                    BillBean1 billBean1 = gson.fromJson(json, BillBean1.class);
                                    Log.i(TAG, "message() " + billBean1.getMessage());

                                    // With 10 rows already shown and 10 returned, the list grows
                                    // to 20 before the adapter is notified.
                                    for (int i = 0; i < billBean1.getData().getExpense().size(); i++) {
                                        list.add(billBean1.getData().getExpense().get(i));
                                    }

                                    // the first load may have been empty, so the adapter may not exist yet
                                    if (adapter == null) {
                                        setAdapter();
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }

                                }

                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // Undoes the listener's increment so the next swipe asks for the
                                // same page again; for example, if page 3 is rejected, page
                                // returns to 2.
                                page--;
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                            // Same rollback after an exception, including one thrown while adding
                            // rows or setting up the adapter.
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
                        // A network failure also rolls back page, so the next load-more repeats
                        // the request for the same page.
                        page--;
                    }
                });
    }

}
