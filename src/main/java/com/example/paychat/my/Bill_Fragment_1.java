/*
 * Lists one customer's expense bills in a pull-to-refresh list, ten rows per page. On first
 * visibility, getdata requests the first page while initRecycleView installs the header, footer,
 * an empty adapter and the two listeners; when the reply arrives, its rows replace the list and a
 * new adapter is set. Pull to refresh resets page to 1, empties the list and fetches again, while
 * load more advances page and appends. All three requests call getBill1 with the customerId saved
 * through SpUtil, and page and list are the state they share.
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

public class Bill_Fragment_1 extends LazyLoadBaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private String TAG = "Bill_Fragment_1";
    private BillAdapter1 adapter;
    private int pageItemCount = 10;//每页数据10条
    /**
     * This is the 1-based page to request. Refresh sets it to 1, and load more raises it, then
     * lowers it again if the load fails.
     */
    private int page = 1;
    /**
     * These are the rows on screen. getdata replaces this reference with the reply's list, and the
     * adapter made afterwards holds that same list, so later clear and add calls change what it
     * shows.
     */
    private List<BillBean1.DataBean.ExpenseBean> list = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    private View rootView;

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView(View viewRoot) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused if the fragment's view is created again, so the
        // list keeps its rows; it is bound again each time.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.bill_fragment_1, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        getdata();
        initRecycleView();
    }

    /**
     * Loads the current page, which is 1 on first visibility; a non-empty reply becomes the list
     * itself instead of being appended.
     */
    private void getdata() {
        Service service = BaseApplication.retrofit.create(Service.class);
        Object customerId = SpUtil.getParam(getActivity(), "customerId", "");
        String id = "" + customerId.toString();
        service.getBill1(id, 1, page, pageItemCount).enqueue(new Callback<BillBean1>() {
            @Override
            public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                // The user may have left the bills meanwhile: nothing is shown then.
                if (getActivity() == null) {
                    return;
                }
                try {
                    // Success needs both HTTP 200 and a code of 0 in the body; otherwise the
                    // body's message is shown.
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().getExpense().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            // The body is written to JSON and parsed back into a new BillBean1
                            // only for logging; the rows shown come from the original body.
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean1 billBean1 = gson.fromJson(json, BillBean1.class);
                            Log.i(TAG, "message() " + billBean1.getMessage());
                            Log.i(TAG, "getExpense.size: ---" + response.body().getData().getExpense().size());
                            list = response.body().getData().getExpense();
                            setAdapter();
                        }
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any exception while reading the reply, such as a null body or null data,
                    // ends here with the generic server-data toast.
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
     * Sets the pull-down header, the load-more footer and the two listeners that drive paging.
     */
    private void initRecycleView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));//加载更多脚注
        setAdapter();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);
            initRefreshData(refreshLayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page advances before the request. A failed load puts it back; an empty one
            // leaves it advanced, and the footer then shows no more data.
            page++;
            Log.i(TAG, "onLoadMore: page----" + page);
            initOnLoadMoreData(refreshLayout);
        });
    }
    /**
     * Creates a new adapter over the current list on each call, so it must run again whenever list
     * points to a new object, as getdata does.
     */
    private void setAdapter() {
        adapter = new BillAdapter1(R.layout.item_bill, list);
        recyclerView.setAdapter(adapter);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
    /**
     * Clears the rows and redraws before the request, so the list stays empty while the refresh
     * runs; the page reset here repeats the listener's.
     */
    private void initRefreshData(RefreshLayout refreshLayout) {
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        RefreshgetData(refreshLayout);
    }

    private void initOnLoadMoreData(RefreshLayout refreshLayout) {
        OnLoadMoregetData(refreshLayout);
    }

    private void RefreshgetData(RefreshLayout refreshLayout) {
        Service service = BaseApplication.retrofit.create(Service.class);
        Object customerId = SpUtil.getParam(getActivity(), "customerId", "");
        String id = "" + customerId.toString();
        service.getBill1(id, 1, page, pageItemCount).enqueue(new Callback<BillBean1>() {
            @Override
            public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                if (getActivity() == null) {
                    return;
                }
                // The spinner stops as soon as a reply arrives, before the reply is checked, so it
                // also stops on error replies.
                refreshLayout.finishRefresh();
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
                            // Rows are appended to the list that initRefreshData just cleared.
                            for (int i = 0; i < response.body().getData().getExpense().size(); i++) {
                                list.add(response.body().getData().getExpense().get(i));
                            }
                            // initRecycleView set an adapter, so there is one even when the
                            // first load returned no rows.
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
                refreshLayout.finishRefresh();
            }
        });
    }

    private void OnLoadMoregetData(RefreshLayout refreshLayout) {
        Service service = BaseApplication.retrofit.create(Service.class);
        Object customerId = SpUtil.getParam(getActivity(), "customerId", "");
        String id = "" + customerId.toString();
        service.getBill1(id, 1, page, pageItemCount).enqueue(new Callback<BillBean1>() {
            @Override
            public void onResponse(Call<BillBean1> call, Response<BillBean1> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                if (getActivity() == null) {
                    return;
                }
                // The footer is released before the reply is checked; an empty page then marks it
                // as having no more data, which stops further load-more requests.
                refreshLayout.finishLoadMore();
                try {
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().getExpense().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            BillBean1 billBean1 = gson.fromJson(json, BillBean1.class);
                            Log.i(TAG, "message() " + billBean1.getMessage());
                            // Here the appended rows come from the reparsed copy rather than the
                            // original body.
                            for (int i = 0; i < billBean1.getData().getExpense().size(); i++) {
                                list.add(billBean1.getData().getExpense().get(i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // This undoes the advance so the next load-more asks for the same page.
                        // For example, with page 2 shown, load more tries 3; if the server
                        // refuses, page goes back to 2 and the next try is 3 again.
                        page--;
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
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
                refreshLayout.finishLoadMore();
                // The same rollback applies when the network call itself fails.
                page--;
            }
        });
    }

}
