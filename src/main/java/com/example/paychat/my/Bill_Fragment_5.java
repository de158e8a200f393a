/*
 * Shows a paged, pull-to-refresh list of expense rows for the stored customer id, always requested
 * with the fixed value 5. onCreateView inflates and binds the views; when the fragment first
 * becomes visible, getdata loads page 1 and initRecycleView attaches the refresh and load-more
 * listeners. The three request paths share the page counter and the displayed list: getdata's
 * first non-empty page replaces the list, refresh clears it and refills it from page 1, and
 * load-more appends the next page. Every callback checks that the fragment still has an activity
 * before showing Toasts with it.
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

public class Bill_Fragment_5 extends LazyLoadBaseFragment {
    /**
     * Binding from the most recent onCreateView; each call overwrites it.
     */
    Unbinder unbinder;
    /**
     * Kept across onCreateView calls, so inflation happens once per fragment instance and later
     * calls rebind the same views.
     */
    private View rootView;
    private String TAG = "Bill_Fragment_5";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page size sent with every request together with page.
     */
    private int pageItemCount = 10;
    private BillAdapter1 adapter;
    /**
     * 1-based number of the last page asked for. Refresh resets it to 1. Load-more adds one before
     * the request and subtracts one if it fails, so a failed page 2 leaves page at 1 and the next
     * swipe asks for 2 again.
     */
    private int page=1;
    /**
     * Rows the adapter displays. Refresh and load-more change this object in place and then
     * notify; getdata replaces it with the response's list before creating the adapter.
     */
    private List<BillBean1.DataBean.ExpenseBean> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;

    public Bill_Fragment_5() {
        // Created once and reused by every setAdapter call.
        linearLayoutManager = new LinearLayoutManager(getActivity());
    }

    @Override
    protected int getLayoutRes() {
        // The layout comes from the overridden onCreateView instead.
        return 0;
    }

    @Override
    protected void initView(View view) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            // Inflated with no parent; container is ignored.
            rootView = inflater.inflate(R.layout.bill_fragment_5, null);
        }
        // Runs on every call, cached view or not, and replaces the stored Unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The request is only enqueued here, so the listeners below are attached before it
        // answers; refreshLayout must already be bound by onCreateView.
        getdata();
        initRecycleView();
    }




    //获取数据
    private void getdata() {
        // Customer id comes from SpUtil with an empty-string default, so a request is sent even
        // when none is stored.
        BaseApplication.retrofit.create(Service.class)
                .getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 5, page, pageItemCount)
                .enqueue(new Callback<BillBean1>() {
                    @Override
                    public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                        Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                        // The user may have left the bills meanwhile: nothing is shown then.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            // A status other than 200 stops the && before the body's code is read.
                            // A null body, data or expense list here throws into the catch below.
                            if(response.code()==200 && response.body().getCode()==0){

                                // An empty first page only shows a Toast and leaves list and
                                // adapter unchanged.
                                if (response.body().getData().getExpense().size()==0){

                                    Toast.makeText(getActivity(),"暂无数据",Toast.LENGTH_SHORT).show();

                                }else{
                                    // Serializes the body and parses it back only for logging; the
                                    // rows used below come from response.body().
                                    Gson gson=new Gson();
                                    String json=gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----"+json);

                                    BillBean1 billBean1=gson.fromJson(json,BillBean1.class);
                                    Log.i(TAG, "message() "+billBean1.getMessage());

                                    Log.i(TAG, "getExpense.size: ---"+response.body().getData().getExpense().size());
                                    // Takes the response's list itself, not a copy, so later clear
                                    // and add calls act on it.
                                    list=response.body().getData().getExpense();


                                    // Creates the adapter over that list and sets up the vertical
                                    // layout manager.
                                    setAdapter();
                                }

                            }else{
                                Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Exceptions from the checks or the adapter setup end here with a
                            // generic Toast and no retry.
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(getActivity(),"服务器数据异常",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BillBean1> call, Throwable t) {
                        Log.i(TAG, "onFailure: 接口请求失败");
                        // Returning skips the Toast, which needs the activity.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(),"请检查网络",Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //初始化刷新RecycleView
    private void  initRecycleView(){
        // SmartRefresh header for pulling down and footer for loading more.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // initRefreshData sets page to 1 again; either assignment alone is enough.
            page=1;
            Log.i(TAG, "onRefresh: page----"+page);
            initRefreshData(refreshlayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // Raised before the request, so after page 1 the first swipe up asks for page 2; the
            // callback lowers it again if the request fails.
            page++;
            Log.i(TAG, "onLoadMore: page----"+page);
            initOnLoadMoreData(refreshlayout);
        });
    }

    private void setAdapter() {
        // Builds a new adapter over the current list each time. getdata calls this on its
        // non-empty first load; the other paths call it only while adapter is null.
        adapter=new BillAdapter1(R.layout.item_bill,list);
        recyclerView.setAdapter(adapter);
        // Orientation is set on the shared manager before it is attached.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    private void initRefreshData(RefreshLayout refreshlayout){
        // Keeps page at 1 for the request below.
        page=1;
        // Clearing happens before the request returns and the adapter is told, so the visible
        // data drops away until the response arrives.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        RefreshgetData(refreshlayout);
    }
    private void initOnLoadMoreData(RefreshLayout refreshlayout){
        // Just forwards the call; page was already advanced by the load-more listener.
        OnLoadMoregetData(refreshlayout);
    }

    /**
     * Refresh fetch. The indicator stops on any response and on a network failure.
     */
    private void RefreshgetData(RefreshLayout refreshlayout){
        // Same request as getdata, with page held at 1.
        BaseApplication.retrofit.create(Service.class)
                .getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 5, page, pageItemCount)
                .enqueue(new Callback<BillBean1>(){
                    @Override
                    public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                        Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                        if (getActivity() == null) {
                            return;
                        }
                        // Placed before the try so a parse exception still stops the header; it is
                        // skipped only when there is no activity.
                        refreshlayout.finishRefresh();
                        try {
                            if(response.code()==200 && response.body().getCode()==0){

                                // An empty page 1 leaves the list cleared, so the screen stays
                                // blank apart from the Toast.
                                if (response.body().getData().getExpense().size()==0){

                                    Toast.makeText(getActivity(),"暂无数据",Toast.LENGTH_SHORT).show();

                                }else{

                                    Gson gson=new Gson();
                                    String json=gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----"+json);

                                    BillBean1 billBean1=gson.fromJson(json,BillBean1.class);
                                    Log.i(TAG, "message() "+billBean1.getMessage());

                                    // Refills the emptied list row by row; if 10 rows come back,
                                    // it holds exactly those 10 afterwards.
                                    for (int i=0;i<response.body().getData().getExpense().size();i++){
                                        list.add(response.body().getData().getExpense().get(i));
                                    }
                                    // the first load may have been empty, so the adapter may not exist yet
                                    if (adapter==null){
                                        setAdapter();
                                    }else{
                                        adapter.notifyDataSetChanged();
                                    }


                                }

                            }else{
                                // For a non-zero service code, its message is shown and the list
                                // stays empty.
                                Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(getActivity(),"服务器数据异常",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BillBean1> call, Throwable t) {
                        Log.i(TAG, "onFailure: 接口请求失败");
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(),"请检查网络",Toast.LENGTH_SHORT).show();
                        refreshlayout.finishRefresh();
                    }
                });
    }
    private void OnLoadMoregetData(RefreshLayout refreshlayout){
        // Requests the page the load-more listener has already advanced.
        BaseApplication.retrofit.create(Service.class)
                .getBill1("" + SpUtil.getParam(getActivity(), "customerId", "").toString(), 5, page, pageItemCount)
                .enqueue(new Callback<BillBean1>(){
                    @Override
                    public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                        Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                        if (getActivity() == null) {
                            return;
                        }
                        // Stops the load-more animation on any response. onFailure stops it
                        // too.
                        refreshlayout.finishLoadMore();
                        try {
                            if(response.code()==200 && response.body().getCode()==0){

                                if (response.body().getData().getExpense().size()==0){

                                    Toast.makeText(getActivity(),"暂无数据",Toast.LENGTH_SHORT).show();
                                    // Puts the footer into its no-more-data state; page is not
                                    // lowered here, so it keeps the number of the empty page.
                                    refreshlayout.finishLoadMoreWithNoMoreData();

                                }else{

                                    Gson gson=new Gson();
                                    String json=gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----"+json);

                                    // Unlike the refresh path, the appended rows come from this
                                    // parsed copy, not from response.body().
                                    BillBean1 billBean1=gson.fromJson(json,BillBean1.class);
                                    Log.i(TAG, "message() "+billBean1.getMessage());

                                    // With 10 rows showing and 10 returned, the list holds 20
                                    // before the adapter is notified.
                                    for (int i=0;i<billBean1.getData().getExpense().size();i++){
                                        list.add(billBean1.getData().getExpense().get(i));
                                    }

                                    // the first load may have been empty, so the adapter may not exist yet
                                    if (adapter==null){
                                        setAdapter();
                                    }else{
                                        adapter.notifyDataSetChanged();
                                    }

                                }

                            }else{
                                Toast.makeText(getActivity(),response.body().getMessage(),Toast.LENGTH_SHORT).show();
                                // Undoes the listener's increment so the next swipe retries the
                                // same page; for example, a rejected page 3 sets page back to 2.
                                page--;
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(getActivity(),"服务器数据异常",Toast.LENGTH_SHORT).show();
                            // Same rollback after any exception, including one thrown while
                            // appending rows or setting up the adapter.
                            page--;
                        }
                    }

                    @Override
                    public void onFailure(Call<BillBean1> call, Throwable t) {
                        Log.i(TAG, "onFailure: 接口请求失败");
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(),"请检查网络",Toast.LENGTH_SHORT).show();
                        refreshlayout.finishLoadMore();
                        // Network failure also rolls page back, so the next load-more asks for the
                        // same page again.
                        page--;
                    }
                });
    }

}
