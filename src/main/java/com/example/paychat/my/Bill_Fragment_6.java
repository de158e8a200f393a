/*
 * Lists the stored customer's type-6 bill rows, read from the response's inCash list, in a
 * RecyclerView inside a SmartRefreshLayout, fetching ten rows per Retrofit request. On first
 * visibility getdata queues page 1, and initRecycleView sets up the header, the footer, a first
 * adapter and both listeners. Pull-down clears list and refills it from page 1, while pull-up
 * raises page and appends the next page. The three requests share the page field and the list the
 * current adapter shows, and every callback returns at once when getActivity() is null.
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
import com.example.paychat.adapter.BillAdapter6;
import com.example.paychat.bean.BillBean6;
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

public class Bill_Fragment_6 extends LazyLoadBaseFragment {
    private String TAG = "Bill_Fragment_6";

    /**
     * Page size sent with every request, so refresh and load-more fetch in steps of this many
     * rows.
     */
    private int pageItemCount = 10;
    /**
     * Page number sent with every request, starting at 1. Example: after page 1, a pull-up sends
     * 2; if that request fails, page goes back to 1, so the next pull-up sends 2 again.
     */
    private int page = 1;


    /**
     * Kept across onCreateView calls, so the layout is inflated only once and a recreated view
     * reuses this tree.
     */
    private View rootView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Returned by ButterKnife.bind; its unbind sets recyclerView and refreshLayout back to null.
     */
    Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;



    /**
     * Rows on screen. getdata replaces this reference with the response's list, while refresh and
     * load-more clear or add to the list in place. After a swap, setAdapter has to run so that the
     * adapter points at the new list.
     */
    private List<BillBean6.DataBean.InCashBean> list = new ArrayList<>();
    private BillAdapter6 adapter;
    private LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());


    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.bill_fragment_6,null);
        }
        // Binding runs on every call, even when rootView was kept, so the annotated fields refer
        // to views of the kept tree.
        unbinder = ButterKnife.bind(this, rootView);



        return rootView;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The request is only queued here, so initRecycleView runs before any response arrives.
        // The listeners and a first adapter exist before the response does.
        getdata();
        initRecycleView();
    }

    /**
     * First load. It creates a new adapter only when the first page is not empty. If that page is
     * empty, the adapter that initRecycleView made stays.
     */
    private void getdata() {
        // All three requests send the stored customerId, the type 6, the current page and
        // pageItemCount; only page differs between them. Here page is still 1, because no listener
        // exists yet.
        BaseApplication.retrofit.create(Service.class)
                .getBill6("" + SpUtil.getParam(getActivity(), "customerId", "").toString(),6,page,pageItemCount).enqueue(new Callback<BillBean6>() {
            @Override
            public void onResponse(Call<BillBean6> call, Response<BillBean6> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                // The user may have left the bills meanwhile: nothing is shown then.
                if (getActivity() == null) {
                    return;
                }
                try{
                    // A status other than 200 makes Retrofit's body() null, so the else branch
                    // throws and the catch shows its toast. A 200 whose code is not 0 shows the
                    // server's message instead.
                    if(response.code()==200&&response.body().getCode()==0){
                        if(response.body().getData().getInCash().size()==0){
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        }else{
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean6 billBean6 = gson.fromJson(json, BillBean6.class);
                            Log.i(TAG, "message() " + billBean6.getMessage());
                            Log.i(TAG, "size: ---"+response.body().getData().getInCash().size());
                            // From here on, list is the body's own list. The adapter built in
                            // initRecycleView still holds the old empty one, which is why
                            // setAdapter runs next.
                            list=response.body().getData().getInCash();
                            setAdapter();
                        }
                    }else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Reached when data or inCash is null, or from the null body in the else
                    // branch. Both happen before the swap, so the earlier list and adapter stay in
                    // place.
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<BillBean6> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Uses refreshLayout and recyclerView, so it must run after onCreateView has bound them.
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
            // The page is raised before the request is made. A failed load lowers it again; an
            // empty one does not, and the footer then shows no more data.
            page++;
            Log.i(TAG, "onLoadMore: page----" + page);
            //上拉加载更多
            initOnLoadMoreData(refreshLayout);
        });
    }

    /**
     * Builds a new BillAdapter6 with item_bill_2 rows over whatever list refers to at call time,
     * and attaches it with the shared vertical layout manager. It is called by initRecycleView and
     * again by getdata after getdata swaps the list.
     */
    private void setAdapter() {
        adapter = new BillAdapter6(R.layout.item_bill_2, list);
        recyclerView.setAdapter(adapter);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Clearing and notifying before the request empties the view, so a refresh replaces the rows
     * instead of appending. Example: with 23 rows shown, the list drops to 0 and then holds only
     * page 1, at most 10 rows.
     */
    private void initRefreshData(RefreshLayout refreshLayout) {
        page = 1;
        //数据加载更新前首先清空列表数据
        list.clear();
        // The adapter is the one made by the first load, or by initRecycleView when that load
        // had no rows.
        adapter.notifyDataSetChanged();
        RefreshgetData(refreshLayout);


    }

    private void initOnLoadMoreData(RefreshLayout refreshLayout) {
        OnLoadMoregetData(refreshLayout);
    }
    /**
     * Sends page 1 and appends its rows to the list that initRefreshData emptied.
     */
    private void RefreshgetData(RefreshLayout refreshLayout) {
        BaseApplication.retrofit.create(Service.class)
                .getBill6("" + SpUtil.getParam(getActivity(), "customerId", "").toString(),6,page,pageItemCount).enqueue(new Callback<BillBean6>() {
            @Override
            public void onResponse(Call<BillBean6> call, Response<BillBean6> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                if (getActivity() == null) {
                    return;
                }
                // The header is stopped before parsing, so it closes even when the body can't be
                // read; onFailure stops it as well.
                refreshLayout.finishRefresh();
                try{
                    if(response.code()==200&&response.body().getCode()==0){
                        if(response.body().getData().getInCash().size()==0){
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        }else{
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean6 billBean6 = gson.fromJson(json, BillBean6.class);
                            Log.i(TAG, "message() " + billBean6.getMessage());
                            // Rows are added in server order onto the list the adapter holds, and
                            // then one full notify redraws them.
                            for (int i=0;i<response.body().getData().getInCash().size();i++){
                                list.add(response.body().getData().getInCash().get(i));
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
            public void onFailure(Call<BillBean6> call, Throwable t) {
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
     * Sends the page the listener just raised. On success it appends; an error code, a parse
     * exception or a network failure each lower page once. Example: at page 3, a pull-up sends 4;
     * a timeout drops page back to 3, so the next pull-up sends 4 again.
     */
    private void OnLoadMoregetData(RefreshLayout refreshLayout) {
        BaseApplication.retrofit.create(Service.class)
                .getBill6("" + SpUtil.getParam(getActivity(), "customerId", "").toString(),6,page,pageItemCount).enqueue(new Callback<BillBean6>() {
            @Override
            public void onResponse(Call<BillBean6> call, Response<BillBean6> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                if (getActivity() == null) {
                    return;
                }
                // The footer is ended before parsing, so it stops whatever the body holds.
                refreshLayout.finishLoadMore();

                try{
                    if(response.code()==200&&response.body().getCode()==0){
                        if(response.body().getData().getInCash().size()==0){
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            // An empty page turns off load-more until the next refresh ends,
                            // which resets the no-more-data state.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }else{
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean6 billBean6 = gson.fromJson(json, BillBean6.class);
                            Log.i(TAG, "message() " + billBean6.getMessage());
                            // Rows are taken from billBean6, which is the body turned into JSON
                            // and parsed back, and appended after the rows already shown.
                            for (int i=0;i<billBean6.getData().getInCash().size();i++){
                                list.add(billBean6.getData().getInCash().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // With a status other than 200, body() is null and the toast above throws,
                        // so the catch does the decrement instead. Either way page drops exactly
                        // once.
                        page--;
                    }
                }catch (Exception e){
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                    page--;
                }
            }

            @Override
            public void onFailure(Call<BillBean6> call, Throwable t) {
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
