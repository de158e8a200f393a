/*
 * Pages the stored customer's type-7 out-cash bill rows into a pull-to-refresh list, ten rows per
 * request. getdata fetches page 1 once, at first visibility; if the page has rows, it swaps list
 * for the response's list and rebuilds the adapter. initRecycleView runs right after it and
 * installs the header, the footer, the first adapter and both listeners. Pull-down empties list
 * and fetches page 1 again, while pull-up raises page and appends; both edit list in place and
 * notify the adapter. Callbacks do nothing once getActivity() returns null.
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
import com.example.paychat.adapter.BillAdapter7;
import com.example.paychat.bean.BillBean7;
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

/**
 * Same flow as Bill_Fragment_6, but for bill type 7 and the out-cash list.
 */
public class Bill_Fragment_7 extends LazyLoadBaseFragment {
    private String TAG = "Bill_Fragment_7";

    /**
     * Rows asked for per request; every call to getBill7 passes this count.
     */
    private int pageItemCount = 10;
    /**
     * The 1-based page shared by all three requests. Example: page 2 is loaded, and a pull-up
     * moves page to 3; an error response moves it back to 2, so the retry asks for 3 again.
     */
    private int page = 1;


    /**
     * Inflated on the first onCreateView only; later calls return this same tree.
     */
    private View rootView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the binding made in onCreateView; calling unbind on it nulls both view fields.
     */
    Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;



    /**
     * The list the adapter displays. Only getdata reassigns it, and that is why setAdapter
     * follows; the refresh and load-more paths mutate it instead.
     */
    private List<BillBean7.DataBean.OutCashBean> list = new ArrayList<>();
    private BillAdapter7 adapter;
    private LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());


    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bill_fragment_7,null);
        }
        // Runs even when rootView was reused, so the bound fields always match the returned tree.
        unbinder = ButterKnife.bind(this, rootView);



        return rootView;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The request runs asynchronously, so the listeners and a first adapter are set up before
        // the response arrives.
        getdata();
        initRecycleView();
    }

    /**
     * First load. A new adapter is created only if the first page has rows, otherwise the one
     * initRecycleView made stays.
     */
    private void getdata() {
        // Every request sends customerId, type 7, page and pageItemCount. At this point page is 1,
        // because the listeners that change it are set afterwards.
        BaseApplication.retrofit.create(Service.class)
                .getBill7("" + SpUtil.getParam(getActivity(), "customerId", "").toString(),7,page,pageItemCount).enqueue(new Callback<BillBean7>() {
            @Override
            public void onResponse(Call<BillBean7> call, Response<BillBean7> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                // The user may have left the bills meanwhile: nothing is shown then.
                if (getActivity() == null) {
                    return;
                }
                try{
                    // Retrofit returns a null body for a non-200 status, so that case throws
                    // inside the else branch and lands in the catch. A 200 with a nonzero code
                    // shows the server's message.
                    if(response.code()==200&&response.body().getCode()==0){
                        if(response.body().getData().getOutCash().size()==0){
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        }else{
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean7 billBean7 = gson.fromJson(json, BillBean7.class);
                            Log.i(TAG, "message() " + billBean7.getMessage());
                            Log.i(TAG, "size: ---"+response.body().getData().getOutCash().size());
                            // The field now points to the response's list, while the adapter from
                            // initRecycleView still wraps the previous empty list, so it is
                            // rebuilt.
                            list=response.body().getData().getOutCash();
                            setAdapter();
                        }
                    }else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // A null data, a null outCash list or the null body of an error status ends
                    // here, before list is swapped, so the screen keeps what it had.
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BillBean7> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Requires the views bound in onCreateView; it is called only after that, from
     * onFragmentFirstVisible.
     */
    private void initRecycleView() {
        //下拉刷新与上拉加载更多
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity())); //下拉头
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity())); //上拉加载更多尾部
        setAdapter();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);
            //下拉刷新
            initRefreshData(refreshLayout);
        });

        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request. A failure rolls it back; an empty page does
            // not.
            page++;
            Log.i(TAG, "onLoadMore: page----" + page);
            //上拉加载更多
            initOnLoadMoreData(refreshLayout);
        });
    }

    /**
     * Creates a BillAdapter7 over the list reference current at call time, with item_bill_2 rows.
     * It re-attaches the same layout manager in vertical orientation.
     */
    private void setAdapter() {
        adapter = new BillAdapter7(R.layout.item_bill_2, list);
        recyclerView.setAdapter(adapter);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Emptying and notifying first makes a refresh replace the rows. Example: 30 rows shown become
     * 0, then up to 10 from page 1.
     */
    private void initRefreshData(RefreshLayout refreshLayout) {
        page = 1;
        //数据加载更新前首先清空列表数据
        list.clear();
        // initRecycleView made an adapter, so one is there even if the first load had no rows.
        adapter.notifyDataSetChanged();
        RefreshgetData(refreshLayout);
    }

    private void initOnLoadMoreData(RefreshLayout refreshLayout) {
        OnLoadMoregetData(refreshLayout);
    }
    /**
     * Fetches page 1 and appends it to the emptied list.
     */
    private void RefreshgetData(RefreshLayout refreshLayout) {
        BaseApplication.retrofit.create(Service.class)
                .getBill7("" + SpUtil.getParam(getActivity(), "customerId", "").toString(),7,page,pageItemCount).enqueue(new Callback<BillBean7>() {
            @Override
            public void onResponse(Call<BillBean7> call, Response<BillBean7> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                if (getActivity() == null) {
                    return;
                }
                // Stopping the header before parsing means a malformed body can't leave it
                // spinning; the failure path stops it too.
                refreshLayout.finishRefresh();
                try{
                    if(response.code()==200&&response.body().getCode()==0){
                        if(response.body().getData().getOutCash().size()==0){
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        }else{
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean7 billBean7 = gson.fromJson(json, BillBean7.class);
                            Log.i(TAG, "message() " + billBean7.getMessage());
                            // Appends in server order to the list the adapter wraps, then redraws
                            // with a full notify.
                            for (int i=0;i<response.body().getData().getOutCash().size();i++){
                                list.add(response.body().getData().getOutCash().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BillBean7> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh();
            }
        });
    }
    /**
     * Fetches the page the listener just raised and appends it. An error code, a parse exception
     * or a network failure each undo the raise. Example: page 4 is sent; if it fails, page goes
     * back to 3.
     */
    private void OnLoadMoregetData(RefreshLayout refreshLayout) {
        BaseApplication.retrofit.create(Service.class)
                .getBill7("" + SpUtil.getParam(getActivity(), "customerId", "").toString(),7,page,pageItemCount).enqueue(new Callback<BillBean7>() {
            @Override
            public void onResponse(Call<BillBean7> call, Response<BillBean7> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                if (getActivity() == null) {
                    return;
                }
                // The footer is closed before the body is examined, so every outcome stops it.
                refreshLayout.finishLoadMore();
                try{
                    if(response.code()==200&&response.body().getCode()==0){
                        if(response.body().getData().getOutCash().size()==0){
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            // An empty page turns off further load-more; the next finished
                            // refresh turns it back on.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean7 billBean7 = gson.fromJson(json, BillBean7.class);
                            Log.i(TAG, "message() " + billBean7.getMessage());
                            // Appends rows from billBean7, the body serialised and parsed again by
                            // Gson, after the existing ones.
                            for (int i=0;i<billBean7.getData().getOutCash().size();i++){
                                list.add(billBean7.getData().getOutCash().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // On a non-200 status the toast above throws on the null body, so the
                        // catch decrements instead; page falls by one either way.
                        page--;
                    }
                }catch (Exception e){
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                    page--;
                }
            }

            @Override
            public void onFailure(Call<BillBean7> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                refreshLayout.finishLoadMore();
                page--;
            }
        });
    }
   
}
