/*
 * Shows a two-column grid of user entries loaded page by page, ten at a time, from the hot-list
 * endpoint, filtered by sex, city and a price range. When the fragment first becomes visible it
 * shows a loading dialog, fetches page 1 and sets up the refresh layout; pull-to-refresh and
 * load-more then fetch further pages into the same shared list. A MessageEvent_2 received over
 * EventBus resets the filters and starts again from page 1. Tapping an item's activity area opens
 * MyActivity, while its video button checks the local user's sex, then server permission and
 * balance, before starting a video call.
 */
package com.example.paychat.homepage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.paychat.R;
import com.example.paychat.adapter.Home_Adapter_2;
import com.example.paychat.bean.ADListBean;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.bean.ShouYe_1_Fragment_Bean;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.MyActivity;
import com.example.paychat.util.MessageEvent_2;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.example.paychat.view.CustomProgressDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能作用：第二个界面
 */
public class ShouYe_2_Fragment extends LazyLoadBaseFragment {
    /**
     * Log tag passed to every Log.i call in this class.
     */
    private String TAG = "首页_热门";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced on each setAdapter call; refresh and load-more only notify it, and
     * onEventMainThread checks it for null because a filter event can arrive before the fragment
     * is first visible.
     */
    private Home_Adapter_2 adapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page size sent with every request; page numbers start at 1.
     */
    private int pageItemCount = 10;
    /**
     * Shared by all three fetch paths: refresh and filter changes reset it to 1, load-more
     * increments it before requesting, and a failed load-more decrements it again.
     */
    private int page = 1;  //定义页数，
    /**
     * The single backing list handed to each adapter; it is cleared on refresh and on filter
     * change, and every successful response appends to it.
     */
    private List<ShouYe_1_Fragment_Bean.DataBean> list = new ArrayList<>();
    /**
     * One two-span manager reused across every setAdapter call, so the grid shows two columns.
     */
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);   //作用相当于listview
    /**
     * Holds the Unbinder returned by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    /**
     * These four stay null until the first filter event, so the first request sends them unset;
     * afterwards an empty string stands for no limit.
     */
    private String sex; //筛选的性别
    private String city; //筛选的城市
    private String minPrice; //筛选的最小价格
    private String maxPrice; //筛选的最大价格

    /**
     * Passed into every wrapped DataBean and into each adapter, so all of them share this one
     * list.
     */
    private List<ADListBean.DataBean> list_img = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives view destruction, so the layout is inflated only on the first call and
        // later calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shouye_fragment_2, null);
            Log.i(TAG, "if (rootView  == null):----首页_热门 ");
        }
        Log.i(TAG, "onCreateView:----首页_热门 ");
        // Binding again on each call points recyclerView and refreshLayout at the views inside
        // rootView.
        unbinder = ButterKnife.bind(this, rootView);
        // Registered once and only undone in onDestroy: the pager destroys the view of a page out
        // of reach and creates it again on return.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(ShouYe_2_Fragment.this);
        }
        return rootView;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // Each getData callback dismisses this dialog, whether the request succeeds or fails.
        CustomProgressDialog.show_loading(getActivity());

        // getData only enqueues the request, so initRecycleView creates the first adapter before
        // the response arrives; the response then builds a fresh adapter through setAdapter.
        getData();
        initRecycleView();
    }

    @Override
    protected int getLayoutRes() {
        // Returns 0 because this fragment inflates its own layout in onCreateView.
        return 0;
    }

    @Override
    protected void initView(View view) {

    }


    /**
     * First-load and filter-change request; on success it appends the page to list and rebuilds
     * the adapter through setAdapter.
     */
    private void getData() {
        BaseApplication.retrofit
                .create(Service.class)
                .getShouYeReMenData(sex, city, minPrice, page, pageItemCount, maxPrice)
                .enqueue(new Callback<ShouYe_1_Fragment_Bean>() {
                    @Override
                    public void onResponse(Call<ShouYe_1_Fragment_Bean> call, Response<ShouYe_1_Fragment_Bean> response) {
                        CustomProgressDialog.dismiss_loading();
                        Log.i(TAG, "onResponse----首页_热门接口请求成功");
                        try {
                            // A non-200 response leaves body() null, so the else branch throws.
                            // The catch below then shows the server-data toast instead of crashing.
                            if (response.code() == 200 && response.body().getCode() == 0) {
                                // An empty page only shows a toast and leaves list as it is; after
                                // a filter change list was already cleared, so the grid stays
                                // empty.
                                if (response.body().getData().size() == 0) {
                                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                                } else {
                                    //解析json数据
                                    Gson gson = new Gson();
                                    // The body is serialised back to JSON, which is logged, and
                                    // then parsed into a new bean, so the items added below come
                                    // from that copy.
                                    String json = gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----" + json);
                                    ShouYe_1_Fragment_Bean bean = gson.fromJson(json, ShouYe_1_Fragment_Bean.class);
                                    Log.i(TAG, "message() " + bean.getMessage());
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        // Each server item is wrapped as a TYPE_USER entry
                                        // together with list_img and appended after the entries
                                        // already present.
                                        list.add(new ShouYe_1_Fragment_Bean.DataBean(ShouYe_1_Fragment_Bean.DataBean.TYPE_USER, bean.getData().get(i),list_img));
                                    }
                                    setAdapter();   //adapter
                                }
                            } else {
                                // A non-zero server code shows the server's own message.
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ShouYe_1_Fragment_Bean> call, Throwable t) {
                        CustomProgressDialog.dismiss_loading();
                        Log.i(TAG, "onFailure: 接口请求失败");
                        Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 设置适配数据
     */
    private void setAdapter() {
        // A new adapter is built on every call over the same `list` object. Later refresh and
        // load-more calls only notify this adapter; initRecycleView builds the first one, so they
        // find one even when the first getData brought no data.
        adapter = new Home_Adapter_2(list,list_img);
        recyclerView.setAdapter(adapter);
        // Vertical orientation with two spans lays items out left to right in rows of two.
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL); //设置水平的还是垂直的
        recyclerView.setLayoutManager(gridLayoutManager);
        //列表的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {    //只对整个item的布局生效，子控件的点击写在子控件点击事件里
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(getActivity(), "点击了列表的item", Toast.LENGTH_SHORT).show();
            }
        });
        //列表里面的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each extra is built with "" + value, so a number such as an age of 25 is sent as
                // "25" and a null field is sent as "null".
                if (R.id.huodong_ll == view.getId()) {    //活动
                    Intent intent = new Intent(getActivity(), MyActivity.class);
                    intent.putExtra("wopcustomerId", "" + list.get(position).getCustomer_id());
                    intent.putExtra("wnikename", "" + list.get(position).getNick_name());
                    intent.putExtra("wage", "" + list.get(position).getAge());
                    intent.putExtra("wjob", "" + list.get(position).getJob());
                    intent.putExtra("wgoddesscnt", "" + list.get(position).getGoddess_cnt());
                    intent.putExtra("wsex",""+list.get(position).getSex());
                    startActivity(intent);
                }
                //视频的点击事件
                if (R.id.post_video == view.getId()) {
                    // The dialog is given the item's post price; the check below runs only when
                    // the dialog invokes this listener.
                    Utils.showInviteVideoChat(getActivity(), list.get(position).getPost_price(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Goes on only when the locally stored sex is "1" and the item's sex
                            // is 0, the same coding onEventMainThread uses, where 男 maps to "1".
                            if (SpUtil.getParam(getActivity(), "sex", "").toString().equals("1") && list.get(position).getSex() == 0) {
                                isAllowVideo(list.get(position));
                            }else {
                                Toast.makeText(getActivity(), "只能帅哥发给小姐姐哦！", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * 滑动刷新的形状
     */
    private void initRecycleView() {
        // SmartRefreshLayout needs a header and a footer for pull-to-refresh and load-more to show
        // their indicators.
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity())); //设置刷新头
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity())); //设置加载尾
        // This creates the first adapter over the still-empty list, so the listeners below always
        // find one to notify.
        setAdapter();

        refreshLayout.setOnRefreshListener(layout -> {  //下拉刷新监听
            page = 1;   //下拉刷新时页数重置为1
            Log.i(TAG, "onRefresh: page----" + page);
            initRefreshData(layout);
        });
        refreshLayout.setOnLoadMoreListener(layout -> { //上拉加载监听
            // The page is advanced before the request; a failed load-more steps it back, one that
            // returns nothing does not.
            page++;
            Log.i(TAG, "onLoadMore: page----" + page);
            initOnLoadMoreData(layout);
        });
    }

    // 初始化刷新的数据
    private void initRefreshData(RefreshLayout layout) {
        // The refresh listener already set page to 1; setting it again keeps this method correct
        // on its own.
        page = 1;
        // Clearing and notifying before the request empties the grid at once, and it stays empty
        // if the refresh returns no data.
        list.clear();
        adapter.notifyDataSetChanged();
        getRefreshData(layout);
    }

    //初始化加载更多的数据
    private void initOnLoadMoreData(RefreshLayout layout) {
        getLoadMoreData(layout);
    }

    /**
     * 获取当前处于刷新状态的数据
     */
    private void getRefreshData(RefreshLayout refreshlayout) {
        // Same request as getData with page 1; the result is appended to the freshly cleared list.
        BaseApplication.retrofit
                .create(Service.class)
                .getShouYeReMenData(sex, city, minPrice, page, pageItemCount, maxPrice)
                .enqueue(new Callback<ShouYe_1_Fragment_Bean>() {
                    @Override
                    public void onResponse(Call<ShouYe_1_Fragment_Bean> call, Response<ShouYe_1_Fragment_Bean> response) {
                        Log.i(TAG, "onResponse----首页_热门接口请求成功");
                        // finishRefresh runs first so the header stops spinning whatever the
                        // outcome. onFailure calls it too.
                        refreshlayout.finishRefresh();

                        try {
                            if (response.code() == 200 && response.body().getCode() == 0) {
                                if (response.body().getData().size() == 0) {
                                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                                } else {
                                    //解析json数据
                                    Gson gson = new Gson();
                                    String json = gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----" + json);
                                    ShouYe_1_Fragment_Bean bean = gson.fromJson(json, ShouYe_1_Fragment_Bean.class);
                                    Log.i(TAG, "message() " + bean.getMessage());
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        list.add(new ShouYe_1_Fragment_Bean.DataBean(ShouYe_1_Fragment_Bean.DataBean.TYPE_USER, bean.getData().get(i),list_img));
                                    }
                                    // This only notifies the existing adapter, which
                                    // initRecycleView created.
                                    adapter.notifyDataSetChanged();       //刷新适配器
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
                    public void onFailure(Call<ShouYe_1_Fragment_Bean> call, Throwable t) {
                        Log.i(TAG, "onFailure: 接口请求失败");
                        Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                        refreshlayout.finishRefresh();
                    }
                });
    }

    /**
     * 上拉加载更多的数据
     */
    private void getLoadMoreData(RefreshLayout refreshlayout) {
        BaseApplication.retrofit
                .create(Service.class)
                .getShouYeReMenData(sex, city, minPrice, page, pageItemCount, maxPrice)
                .enqueue(new Callback<ShouYe_1_Fragment_Bean>() {
                    @Override
                    public void onResponse(Call<ShouYe_1_Fragment_Bean> call, Response<ShouYe_1_Fragment_Bean> response) {
                        Log.i(TAG, "onResponse----首页_热门接口请求成功");
                        // finishLoadMore runs first so the footer stops spinning whatever the
                        // outcome.
                        refreshlayout.finishLoadMore();
                        try {
                            if (response.code() == 200 && response.body().getCode() == 0) {
                                if (response.body().getData().size() == 0) {
                                    Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                                    // Marks the list as having no more data. page is not stepped
                                    // back, so after an empty page 3 it stays at 3 until a refresh
                                    // resets it.
                                    refreshlayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    //解析json数据
                                    Gson gson = new Gson();
                                    String json = gson.toJson(response.body());
                                    Log.i(TAG, "json数据: ----" + json);
                                    ShouYe_1_Fragment_Bean bean = gson.fromJson(json, ShouYe_1_Fragment_Bean.class);
                                    Log.i(TAG, "message() " + bean.getMessage());
                                    for (int i = 0; i < bean.getData().size(); i++) {
                                        list.add(new ShouYe_1_Fragment_Bean.DataBean(ShouYe_1_Fragment_Bean.DataBean.TYPE_USER, bean.getData().get(i),list_img));
                                    }
                                    adapter.notifyDataSetChanged();       //刷新适配器
                                }
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // Stepping back makes the next load-more ask for the same page
                                // again: page 2 becomes 3 on the pull, a failure returns it to 2,
                                // and the next pull requests 3 again.
                                page--;
                            }
                        } catch (Exception e) {
                            Log.i(TAG, "Exception: ----数据解析异常");
                            Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                            page--;
                        }
                    }

                    @Override
                    public void onFailure(Call<ShouYe_1_Fragment_Bean> call, Throwable t) {
                        Log.i(TAG, "onFailure: 接口请求失败");
                        Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                        refreshlayout.finishLoadMore();
                        page--;
                    }
                });
    }

    //绑定销毁
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the single registration made in onCreateView.
        EventBus.getDefault().unregister(ShouYe_2_Fragment.this);
    }

    /**
     * 订阅者的事件
     */
    @Subscribe
    public void onEventMainThread(MessageEvent_2 event) {
        // @Subscribe with the default thread mode delivers on the thread that posted the event.
        // Any exception below, such as a null getter or a price without '-', is caught and clears
        // all four filters.
        try {
            Log.i(TAG, "onEventMainThread:getCity ---" + event.getCity());
            Log.i(TAG, "onEventMainThread:getGender ---" + event.getGender());
            Log.i(TAG, "onEventMainThread:getMessage ---" + event.getMessage());
            Log.i(TAG, "onEventMainThread:getPrice ---" + event.getPrice());
            Log.i(TAG, "onEventMainThread:getWhich ---" + event.getWhich());

            // Only events whose which value is "1" apply to this list; others are ignored.
            if (event.getWhich().equals("1")) {
                Log.i(TAG, "onEventMainThread: 刷新热门");
                // 不限 clears the filter, 男 maps to "1", and any other gender maps to "0".
                if (event.getGender().equals("不限")) {
                    sex = "";
                } else if (event.getGender().equals("男")) {
                    sex = "1";
                } else {
                    sex = "0";
                }

                // An empty city and the placeholders 不限 and 选择城市 all clear the city filter.
                if (event.getCity().equals("不限") || event.getCity().length() == 0 || event.getCity().equals("选择城市")) {
                    city = "";
                } else {
                    city = event.getCity();
                }

                if (event.getPrice().equals("不限") || event.getPrice().length() == 0) {
                    minPrice = "";
                    maxPrice = "";
                } else {
                    // The price is expected as "min-max": "100-200" gives minPrice "100" and
                    // maxPrice "200". A value without '-' has no second element, so the index
                    // throws and the catch clears every filter.
                    String[] prices = event.getPrice().split("-");
                    minPrice = prices[0];
                    maxPrice = prices[1];
                }
                Log.i(TAG, "筛选参数:sex---- " + sex);
                Log.i(TAG, "筛选参数:city---- " + city);
                Log.i(TAG, "筛选参数:minPrice---- " + minPrice);
                Log.i(TAG, "筛选参数:maxPrice---- " + maxPrice);
                // The list is emptied and page reset before the new request so results under the
                // old filters are not mixed with the new ones.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                getData();
            }
        } catch (Exception e) {
            // Clears the filters but starts no new request, so the grid keeps its current
            // contents.
            Log.i(TAG, "onEventMainThread: EventBus有null");
            sex = "";
            city = "";
            minPrice = "";
            maxPrice = "";
        }
    }

    //视频聊天接口
    private void isAllowVideo(ShouYe_1_Fragment_Bean.DataBean dataBean) {
        // Sends the target's customer id and the local customerId read from SpUtil; the result
        // decides between calling, a charge hint and a toast.
        BaseApplication.retrofit
                .create(Service.class)
                .isAllowVideo("" + dataBean.getCustomer_id(), SpUtil.getParam(getActivity(), "customerId", "").toString())
                .enqueue(new Callback<IsAllowVideoBean>() {
                    @Override
                    public void onResponse(Call<IsAllowVideoBean> call, Response<IsAllowVideoBean> response) {
                        if (response.code() == 200 && response.body().getCode() == 0) {
                            // Only when the data's code2 is 1 does it go on to the balance check;
                            // otherwise it shows the server message.
                            if (response.body().getData().getCode2() == 1) {
                                //余额是否足够>=帖子价格*3?
                                if (response.body().getData().getBlance() >= dataBean.getPost_price() * 3) {
                                    // Starts the IM video call using the target's id and nick name
                                    // and the locally stored usersign.
                                    Utils.callUserIMVideo(getActivity(), "" + dataBean.getCustomer_id(),
                                            "" + dataBean.getNick_name(), SpUtil.getParam(getActivity(), "usersign", "").toString());
                                } else {
                                    Utils.showChargeHint(getActivity(), getResources().getString(R.string.not_sufficient_funds_3_minute));
                                }
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With a non-200 response the body is null (there is no try/catch in
                            // this callback), so the server-data text stands in for its message.
                            Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : "服务器数据异常", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<IsAllowVideoBean> call, Throwable t) {
                        // Network failures show the shared request-failure toast from Utils.
                        Utils.requestFailToast(getActivity());
                    }
                });
    }

}
