/*
 * Shows users in a two-column grid, filtered by sex, city and price, with one ad banner cell
 * across both columns at the top. On first visibility it shows a loading dialog, requests the ad
 * list and sets up pull-to-refresh and load-more; the first page of users is requested from the ad
 * call's response callback. getData appends each page to the shared list, puts a banner entry at
 * index 0 for page 1, and builds the adapter on the first successful answer. Filter events whose
 * which is "2" clear the list and reload page 1, while a tapped cell opens a profile or, after a
 * confirm dialog, asks the server whether a video call may start and whether the balance covers
 * three minutes.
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

public class ShouYe_3_Fragment extends LazyLoadBaseFragment {
    private String TAG = "首页_新人";
    Unbinder unbinder;
    /**
     * Page size sent with every user request; page below is 1-based, moved by refresh and
     * load-more, and stepped back when a later page fails.
     */
    private int pageItemCount = 10;
    private int page = 1;
    /**
     * Stays null until the first successful user answer; getData checks it to choose between
     * setAdapter and notifyDataSetChanged.
     */
    private Home_Adapter_2 adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Backs the adapter, so indexes match adapter positions; once page 1 has loaded, index 0 is
     * the banner entry and users follow it.
     */
    private List<ShouYe_1_Fragment_Bean.DataBean> list = new ArrayList<>();

    /**
     * Two spans per row; the span lookup set in setAdapter makes position 0 take both.
     */
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);

    /**
     * These four filters start as null until the first filter event and are set to an empty string
     * when that filter is 不限.
     */
    private String sex;//性别 0:女  1:男
    private String city;//城市
    private String maxPrice;// 价格
    private String minPrice;// 价格
    /**
     * Filled by init_image and passed to the adapter and to each banner and user bean.
     */
    private List<ADListBean.DataBean> list_img = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept across view re-creation, so the layout is inflated only once; it is
        // inflated without a parent and returned for the container to attach.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shouye_fragment_3,
                    null);
            Log.i(TAG, "if (rootView  == null):----" + "首页_新人 ");
        }
        Log.i(TAG, "onCreateView:----" + "首页_新人 ");
        // Bound again on each onCreateView, so unbinder holds the binding for the latest call.
        unbinder = ButterKnife.bind(this, rootView);
        // 注册EventBus
        // The pager destroys the view of a page out of reach and creates it again on return.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    public void onFragmentFirstVisible() {
        // The loading dialog shown here is dismissed by the user-data callbacks or by a failed ad
        // request.
        super.onFragmentFirstVisible();
        CustomProgressDialog.show_loading(getActivity());
        init_image();
        initRecycleView();
    }

    /**
     * 获取数据
     */


    private void getData(final RefreshLayout refreshlayout) {

        // Sends the current filters with page and pageItemCount; the parameter order is sex, city,
        // minPrice, page, pageItemCount, maxPrice.
        BaseApplication.retrofit.create(Service.class).getNewData(sex,
                city,
                minPrice,
                page,
                pageItemCount,
                maxPrice).enqueue(new Callback<ShouYe_1_Fragment_Bean>() {
            @Override
            public void onResponse(Call<ShouYe_1_Fragment_Bean> call, Response<ShouYe_1_Fragment_Bean> response) {
                Log.i(TAG, "onResponse----" + "首页_新人接口请求成功");
                CustomProgressDialog.dismiss_loading();
                // refreshlayout is null when called from init_image or a filter event, so only the
                // refresh and load-more paths close their indicators.
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                    refreshlayout.finishLoadMore();
                }

                try {
                    // Success needs HTTP 200 and body code 0; a null body throws here and lands in
                    // the catch, which steps the page back.
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        // An empty page shows a toast and stops further load-more, but still
                        // reaches the banner and adapter steps below.
                        if (response.body().getData().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            // The body is turned to JSON and parsed back, giving a fresh bean
                            // whose data is copied into the list.
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            ShouYe_1_Fragment_Bean homeBean = gson.fromJson(json, ShouYe_1_Fragment_Bean.class);
                            Log.i(TAG, "message() " + homeBean.getMessage());
                            for (int i = 0; i < homeBean.getData().size(); i++) {
                                // Type 2 marks a normal user cell. The copying constructor does
                                // not keep list_img; the adapter gets it in setAdapter.
                                ShouYe_1_Fragment_Bean.DataBean bean = new ShouYe_1_Fragment_Bean.DataBean(ShouYe_1_Fragment_Bean.DataBean.TYPE_USER, homeBean.getData().get(i), list_img);
                                list.add(bean);
                            }
                        }

                        // The banner goes in after the users are appended, e.g. 10 users on page 1
                        // give 11 entries with the banner at position 0; refresh and filter events
                        // clear the list first, so only one banner exists.
                        if (page == 1) {
                            list.add(0, new ShouYe_1_Fragment_Bean.DataBean(ShouYe_1_Fragment_Bean.DataBean.TYPE_BANNER, new ShouYe_1_Fragment_Bean.DataBean(), list_img));//在0的位置插入一个header
                        }
                        if (adapter == null) {
                            setAdapter();
                        } else
                            adapter.notifyDataSetChanged();

                    } else {
                        // A non-zero server code shows the server message and steps back a
                        // load-more page so it can be asked for again.
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        if (page > 1) {
                            page--;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the answer shows a data-error toast and steps
                    // the page back like a server error.
                    Log.i(TAG, "Exception: ----数据解析异常:" + e);
                    Toast.makeText(getActivity(), "服务器数据异常", Toast.LENGTH_SHORT).show();
                    if (page > 1) {
                        page--;
                    }
                }
            }

            @Override
            public void onFailure(Call<ShouYe_1_Fragment_Bean> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                CustomProgressDialog.dismiss_loading();
                if (refreshlayout != null) {
                    refreshlayout.finishRefresh();
                    refreshlayout.finishLoadMore();
                }
                // A failed load-more puts the page back, so the next pull-up asks for it again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void setAdapter() {
        // The adapter gets the same list object, so later appends show after notifyDataSetChanged.
        adapter = new Home_Adapter_2(list, list_img);
        recyclerView.setAdapter(adapter);
        // 指定每个 item 占据的空间
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 (the banner) takes both spans and every other cell one, e.g.
                // positions 1 and 2 share the second row.
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        };
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The layout manager is attached only here, so the grid is set up on the first successful
        // load.
        recyclerView.setLayoutManager(gridLayoutManager);

        //监听Item点击

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the cell itself only shows a toast; actions come from the child views
                // below.
                Toast.makeText(getActivity(), "点击了列表的item", Toast.LENGTH_SHORT).show();
            }
        });
        //监听子View点击
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Opens MyActivity with profile fields as strings; the "" + prefix turns numbers
                // into text and a null into "null".
                if (view.getId() == R.id.huodong_ll) {
                    Intent intent = new Intent(getActivity(), MyActivity.class);
                    intent.putExtra("wopcustomerId", "" + list.get(position).getCustomer_id());
                    intent.putExtra("wnikename", "" + list.get(position).getNick_name());
                    intent.putExtra("wage", "" + list.get(position).getAge());
                    intent.putExtra("wjob", "" + list.get(position).getJob());
                    intent.putExtra("wgoddesscnt", "" + list.get(position).getGoddess_cnt());
                    intent.putExtra("wsex", "" + list.get(position).getSex());
                    startActivity(intent);
                }
                if (view.getId() == R.id.post_video) {//视频
                    // Shows a confirm dialog with the post price; the call check runs only when
                    // the user confirms.
                    Utils.showInviteVideoChat(getActivity(), list.get(position).getPost_price(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    String ownSex = SpUtil.getParam(getActivity(), "sex", "").toString();
                                    // Only an own stored sex of "1" calling a user whose sex is 0
                                    // goes on to the server check; any other pair gets a toast.
                                    if (ownSex.equals("1") && list.get(position).getSex() == 0) {//男性拨打女性
                                        isAllowVideo(list.get(position));
                                    } else {
                                        Toast.makeText(getActivity(), "只能帅哥发给小姐姐哦！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                }
            }
        });

    }

    /**
     * 初始化下拉刷新
     */

    private void initRecycleView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Refresh starts again from page 1; initRefreshData also clears the list before
            // requesting.
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);
            initRefreshData(refreshlayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // page is incremented before the request and rolled back if the request fails, so
            // the next load-more asks for the failed page again.
            page++;
            Log.i(TAG, "onLoadMore: page----" + page);
            getData(refreshlayout);
        });

    }

    /**
     * Clears the list and redraws at once so the grid empties before the new page arrives.
     */
    private void initRefreshData(RefreshLayout refreshlayout) {
        page = 1;
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getData(refreshlayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventMainThread(MessageEvent_2 event) {
        try {

            Log.i(TAG, "onEventMainThread:getCity ---" + event.getCity());
            Log.i(TAG, "onEventMainThread:getGender ---" + event.getGender());
            Log.i(TAG, "onEventMainThread:getMessage ---" + event.getMessage());
            Log.i(TAG, "onEventMainThread:getPrice ---" + event.getPrice());
            Log.i(TAG, "onEventMainThread:getWhich ---" + event.getWhich());
            // Only events whose which is "2" change this fragment's filters.
            if (event.getWhich().equals("2")) {
                Log.i(TAG, "onEventMainThread: 刷新新人");
                // Gender mapping: 不限 gives "", 男 gives "1", and any other text gives "0".
                if (event.getGender().equals("不限")) {
                    sex = "";
                } else {
                    if (event.getGender().equals("男")) {
                        sex = "1";
                    } else {
                        sex = "0";
                    }
                }
                // 不限, an empty string and 选择城市 all mean no city filter.
                if (event.getCity().equals("不限") || event.getCity().length() == 0 || event.getCity().equals("选择城市")) {
                    city = "";
                } else {
                    city = event.getCity();
                }
                if (event.getPrice().equals("不限") || event.getPrice().length() == 0) {
                    minPrice = "";
                    maxPrice = "";
                } else {
                    // A range like "100-200" gives minPrice "100" and maxPrice "200"; text without
                    // a dash throws on prices[1] and goes to the catch.
                    String[] prices = event.getPrice().split("-");
                    minPrice = prices[0];
                    maxPrice = prices[1];
                }


                Log.i(TAG, "筛选参数:sex---- " + sex);
                Log.i(TAG, "筛选参数:city---- " + city);
                Log.i(TAG, "筛选参数:minPrice---- " + minPrice);
                Log.i(TAG, "筛选参数:maxPrice---- " + maxPrice);
                // Clears and redraws before asking for page 1 with the new filters; no refresh
                // layout is passed.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                getData(null);
            }
        } catch (Exception e) {
            Log.i(TAG, "onEventMainThread: EventBus有null");
            // Any exception, such as a null getter or a bad price range, resets all four filters
            // to empty without reloading.
            sex = "";
            city = "";
            minPrice = "";
            maxPrice = "";
        }
    }

    @Override
    protected int getLayoutRes() {
        // The layout is inflated directly in onCreateView instead.
        return 0;
    }

    /**
     * 是否能视频
     */
    private void isAllowVideo(ShouYe_1_Fragment_Bean.DataBean bean) {
        // Sends the target user's id and the own id from Utils.getUserId.
        BaseApplication.retrofit.create(Service.class).isAllowVideo("" + bean.getCustomer_id(),
                Utils.getUserId(getActivity())).enqueue(new Callback<IsAllowVideoBean>() {
            @Override
            public void onResponse(Call<IsAllowVideoBean> call,
                                   Response<IsAllowVideoBean> response) {
                if (response.code() == 200 && response.body().getCode() == 0) {
                    // Only data code2 of 1 goes on to the balance check; any other value shows the
                    // server message.
                    if (response.body().getData().getCode2() == 1) {
                        // success
                        if (response.body().getData().getBlance() >= (bean.getPost_price() * 3)) { // 视频推荐3分钟
                            // Starts the video call with the target id, nickname and the usersign
                            // stored in SpUtil.
                            Utils.callUserIMVideo(getActivity(),
                                    "" + bean.getCustomer_id(),
                                    "" + bean.getNick_name(),
                                    SpUtil.getParam(getActivity(), "usersign", "").toString());
                        } else {
                            Utils.showChargeHint(getContext(),
                                    getResources().getString(R.string.not_sufficient_funds_3_minute));
                        }
                    } else
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    // Here a null body shows a data-error toast instead of the server message.
                    Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : "服务器数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<IsAllowVideoBean> call, Throwable t) {
                Utils.requestFailToast(getActivity());
            }
        });
    }

    /**
     * 获取广告数据
     */


    private void init_image() {

        // Requests the ad list with the argument "3".
        BaseApplication.retrofit.create(Service.class).getAdvertList("3"
        ).enqueue(new Callback<ADListBean>() {
            @Override
            public void onResponse(Call<ADListBean> call, Response<ADListBean> response) {
                Log.i(TAG, "onResponse----" + "首页_广告接口请求成功");
                // User data is requested as soon as the ad call returns. Its answer is handled on a
                // later main-thread turn, after the loop below has filled list_img.
                getData(null);
                try {
                    // On success each ad is copied into list_img; an error code shows the server
                    // message.
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            ADListBean adListBean = gson.fromJson(json, ADListBean.class);
                            Log.i(TAG, "message() " + adListBean.getMessage());
                            for (int i = 0; i < adListBean.getData().size(); i++) {
                                // Only image_url and jump_url are copied into the new ad bean.
                                ADListBean.DataBean bean = new ADListBean.DataBean();
                                bean.setImage_url(adListBean.getData().get(i).getImage_url());
                                bean.setJump_url(adListBean.getData().get(i).getJump_url());
                                list_img.add(bean);

                            }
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
            public void onFailure(Call<ADListBean> call, Throwable t) {
                Log.i(TAG, "onFailure: 接口请求失败");
                Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                // On this path the loading dialog is closed and no user data is requested.
                CustomProgressDialog.dismiss_loading();
            }
        });
    }
}
