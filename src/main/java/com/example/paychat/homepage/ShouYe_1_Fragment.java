/*
 * Shows a recommendation feed as a two-column grid with a full-width banner on top, loaded page by
 * page from the server through Retrofit. On first visibility it asks for the banner ads, and the
 * banner response then starts the first page request. Pull-down resets to page 1 and clears the
 * list, while pull-up asks for the next page. Filter events from EventBus rewrite the sex, city
 * and price fields that every page request sends, then reload from page 1. The list field is
 * shared by the adapter, the span lookup and the click handlers, so its indexes are adapter
 * positions. Tapping a card opens a profile, and tapping the video button checks the sex pairing,
 * permission and balance before a call is placed.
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
import com.example.paychat.adapter.Home_Adapter_1;
import com.example.paychat.bean.ADListBean;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.bean.ShouYe_1_Fragment_Bean;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.my.MyActivity;
import com.example.paychat.util.MessageEvent_2;
import com.example.paychat.util.Service;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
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

public class ShouYe_1_Fragment extends LazyLoadBaseFragment {
    private String TAG = "首页_推荐";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Adapter data: once page 1 has loaded, index 0 holds the banner entry and the rest are user
     * cards appended page by page; it is cleared on pull-down refresh and on a filter change.
     */
    private List<ShouYe_1_Fragment_Bean.DataBean> list = new ArrayList<>();
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
    private Home_Adapter_1 adapter;
    /**
     * Filter values sent with every page request; they are null until the first filter event, and
     * an empty string means no filter on that field.
     */
    private String sex;
    private String city;
    private String minPrice;
    private String maxPrice;
    /**
     * page is 1-based; it is raised before a pull-up request and lowered again when that request
     * fails, so after a failed pull-up it points back at the last page that loaded.
     */
    private int pageItemCount = 10;
    private int page = 1;
    /**
     * The banner images, handed to the adapter in setAdapter. Each DataBean is built with this
     * list, but the copying constructor does not keep it.
     */
    private List<ADListBean.DataBean> list_img = new ArrayList<>();

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The loading indicator is dismissed by either getData callback or by a failed banner
        // request.
        showLoading();
        // Only the banner is requested here, and the first page follows from its response;
        // initRecycleView only installs the refresh listeners, and the adapter is attached later
        // by setAdapter.
        init_image();
        initRecycleView();
    }

    //banner初始化
    private void init_image() {
        Service service = BaseApplication.retrofit.create(Service.class);
        Call<ADListBean> call = service.getAdvertList("4");
        call.enqueue(new Callback<ADListBean>() {
            @Override
            public void onResponse(Call<ADListBean> call, Response<ADListBean> response) {
                // The first page is requested as soon as any banner response arrives, before
                // list_img is filled below; Retrofit on Android runs callbacks on the main thread,
                // so this loop finishes before getData's response is handled. onFailure never
                // calls getData, so a failed banner request leaves the feed empty until a
                // pull-down refresh.
                getData(null);
                try {
                    // A null body or a null data list throws here and is caught below, which shows
                    // the server-error toast.
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        if (response.body().getData().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();

                        } else {
                            Gson gson = new Gson();
                            // Serializing the body and parsing it back gives a separate ADListBean
                            // for the copy loop.
                            String jsonData = gson.toJson(response.body());  // 将响应对象转换成 json
                            Log.i(TAG, "json数据: ----" + jsonData);
                            ADListBean adListBean = gson.fromJson(jsonData, ADListBean.class);
                            Log.i(TAG, "message() " + adListBean.getMessage());
                            // Only image_url and jump_url are copied into new beans appended to
                            // list_img, which nothing in this class clears.
                            for (int i = 0; i < adListBean.getData().size(); i++) {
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
                dismissLoading();
            }
        });
    }

    private void initRecycleView() {
        //刷新控件的初始化
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //设置下拉刷新和上拉加载监听
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);
            initRefreshData(layout);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Example: at page 2 a pull-up asks for page 3; if that request fails, getData sets
            // page back to 2.
            page++;
            Log.i(TAG, "onLoadMore: page----" + page);
            getData(layout);
        });
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across onCreateView calls, so a recreated view hierarchy
        // reuses the same rootView. Binding still runs on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shouye_fragment_1, null);
            Log.i(TAG, "if (rootView  == null):----" + TAG + " ");
        }
        Log.i(TAG, "onCreateView:----" + TAG + " ");
        // Binds recyclerView and refreshLayout, which initRecycleView and setAdapter use.
        unbinder = ButterKnife.bind(this, rootView);
        // The pager destroys the view of a page out of reach and creates it again on return.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView; because this runs in onDestroy and not when
        // only the view is destroyed, filter events keep arriving while the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutRes() {
        // The layout is inflated directly in the overridden onCreateView.
        return 0;
    }

    //推荐接口请求
    private void getData(RefreshLayout refreshlayout) {
        Service service = BaseApplication.retrofit.create(Service.class);
        Call<ShouYe_1_Fragment_Bean> call = service.getShouYeTuiJianData(sex, city, minPrice, page, pageItemCount, maxPrice);
        call.enqueue(new Callback<ShouYe_1_Fragment_Bean>() {
            @Override
            public void onResponse(Call<ShouYe_1_Fragment_Bean> call, Response<ShouYe_1_Fragment_Bean> response) {
                Log.i(TAG, "onResponse----首页_推荐接口请求成功");
                dismissLoading();
                // Both finish calls run whichever gesture started the request, so any running
                // header or footer animation ends.
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishRefresh();
                }
                try {
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        // An empty page leaves page at its raised value and, on a pull-up, puts
                        // the footer into its no-more-data state.
                        if (response.body().getData().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMoreWithNoMoreData();
                            }
                        } else {
                            Gson gson = new Gson();
                            String jsonData = gson.toJson(response.body());  // 将响应对象转换成 json
                            Log.i(TAG, "json数据: ----" + jsonData);
                            ShouYe_1_Fragment_Bean bean = gson.fromJson(jsonData, ShouYe_1_Fragment_Bean.class);
                            Log.i(TAG, "message() " + bean.getMessage());
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Each user is wrapped in a DataBean tagged TYPE_USER, so list
                                // holds both the banner kind and the user kind.
                                list.add(new ShouYe_1_Fragment_Bean.DataBean(ShouYe_1_Fragment_Bean.DataBean.TYPE_USER, bean.getData().get(i), list_img));
                            }
                        }
                        // The banner entry goes in at index 0 after the page-1 users are appended,
                        // even when page 1 came back empty; later pages never add one, and refresh
                        // and filter clear the list first, so there is a single banner. This is
                        // the position that the span lookup widens to two columns.
                        if (page == 1) {
                            list.add(0, new ShouYe_1_Fragment_Bean.DataBean(ShouYe_1_Fragment_Bean.DataBean.TYPE_BANNER, new ShouYe_1_Fragment_Bean.DataBean(), list_img));
                        }
                        // The adapter is built on the first successful page and only notified
                        // after that, since it holds this same list object.
                        if (adapter == null) {
                            setAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // A rejected or unparsable page puts the page number back, the same way a
                        // network failure does.
                        if (page > 1) {
                            page--;
                        }
                    }
                } catch (Exception e) {
                    Log.i(TAG, "Exception: ----数据解析异常");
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
                dismissLoading();
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishRefresh();
                }
                // A failed load-more puts the page back, so the next pull-up asks for it again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    //设置适配器recyclerView
    private void setAdapter() {
        // The adapter receives the shared list and list_img, so later changes to list only need
        // notifyDataSetChanged.
        adapter = new Home_Adapter_1(list, list_img);
        recyclerView.setAdapter(adapter);
        // With 2 spans, position 0 (the banner) fills the full width and every other item takes
        // one column, giving two cards per row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 判断是否为第一个 Item
                if (position == 0) {
                    return 2;
                }
                return 1;
            }
        });
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置 RecyclerView 布局
        recyclerView.setLayoutManager(gridLayoutManager);
        //设置 item 的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        //设置 item children 点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes list directly, so it counts the banner at 0; for example, the
                // first user card is at position 1.
                if (view.getId() == R.id.huodong_ll) {
                    Intent intent = new Intent(getActivity(), MyActivity.class);
                    intent.putExtra("wopcustomerId", list.get(position).getCustomer_id() + "");
                    intent.putExtra("wnikename", list.get(position).getNick_name() + "");
                    intent.putExtra("wage", list.get(position).getAge() + "");
                    intent.putExtra("wjob", list.get(position).getJob() + "");
                    intent.putExtra("wgoddesscnt", list.get(position).getGoddess_cnt() + "");
                    intent.putExtra("wsex", list.get(position).getSex() + "");
                    startActivity(intent);
                }
                if (view.getId() == R.id.post_video) {
                    // The dialog shows the card's post price, and its confirm button runs the
                    // checks below before any request is made.
                    Utils.showInviteVideoChat(getActivity(), list.get(position).getPost_price(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The request is made only when the stored own sex is "1" and the
                            // card's sex is 0, which are the codes onEventMainThread sets for the
                            // gender options.
                            if (SpUtil.getParam(getActivity(), "sex", "").toString().equals("1") && list.get(position).getSex() == 0)
                                isAllowVideo(list.get(position));
                            else {
                                Toast.makeText(getActivity(), "只能帅哥发给小姐姐哦！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        });
    }

    //下拉刷新数据
    private void initRefreshData(RefreshLayout refreshlayout) {
        // Clearing before the request empties the grid at once; the page-1 response then refills
        // it and adds the banner again.
        page = 1;
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getData(refreshlayout);
    }

    //筛选的接口请求
    @Subscribe
    public void onEventMainThread(MessageEvent_2 messageEvent) {
        // A null field, or a price without "-", throws; the catch clears all four filters and does
        // not reload the list.
        try {
            Log.i(TAG, "onEventMainThread:getCity ---" + messageEvent.getCity());
            Log.i(TAG, "onEventMainThread:getGender ---" + messageEvent.getGender());
            Log.i(TAG, "onEventMainThread:getMessage ---" + messageEvent.getMessage());
            Log.i(TAG, "onEventMainThread:getPrice ---" + messageEvent.getPrice());
            Log.i(TAG, "onEventMainThread:getWhich ---" + messageEvent.getWhich());
            if (messageEvent.getWhich().equals("0")) {
                Log.i(TAG, "onEventMainThread: 刷新推荐");
                if (messageEvent.getGender().equals("不限")) {
                    sex = "";
                } else if (messageEvent.getGender().equals("男")) {
                    sex = "1";
                } else {
                    sex = "0";
                }
                if (messageEvent.getCity().equals("不限") || messageEvent.getCity().length() == 0 || messageEvent.getCity().equals("选择城市")) {
                    city = "";
                } else {
                    city = messageEvent.getCity();
                }
                if (messageEvent.getPrice().equals("不限") || messageEvent.getPrice().length() == 0) {
                    minPrice = "";
                    maxPrice = "";
                } else {
                    String[] split = messageEvent.getPrice().split("-");
                    minPrice = split[0];
                    maxPrice = split[1];
                }
                Log.i(TAG, "筛选参数:sex---- " + sex);
                Log.i(TAG, "筛选参数:city---- " + city);
                Log.i(TAG, "筛选参数:minPrice---- " + minPrice);
                Log.i(TAG, "筛选参数:maxPrice---- " + maxPrice);
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                getData(null);
            }
        } catch (Exception e) {
            Log.i(TAG, "onEventMainThread: EventBus有null");
            sex = "";
            city = "";
            minPrice = "";
            maxPrice = "";
        }
    }

    //视频通话权限校验
    private void isAllowVideo(ShouYe_1_Fragment_Bean.DataBean dataBean) {
        Service service = BaseApplication.retrofit.create(Service.class);
        Call<IsAllowVideoBean> call = service.isAllowVideo(dataBean.getCustomer_id() + "", SpUtil.getParam(getActivity(), "customerId","").toString());
        call.enqueue(new Callback<IsAllowVideoBean>() {
            @Override
            public void onResponse(Call<IsAllowVideoBean> call, Response<IsAllowVideoBean> response) {
                if (response.code() == 200 && response.body().getCode() == 0) {
                    if (response.body().getData().getCode2() == 1) {
                        if (response.body().getData().getBlance() >= dataBean.getPost_price() * 3){
                            Utils.callUserIMVideo(getActivity(),dataBean.getCustomer_id()+"",dataBean.getNick_name()+"", SpUtil.getParam(getActivity(), "usersign","").toString());
                        } else {
                            Utils.showChargeHint(getActivity(), getResources().getString(R.string.not_sufficient_funds_3_minute));
                        }
                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : "服务器数据异常", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<IsAllowVideoBean> call, Throwable t) {
                Utils.requestFailToast(getActivity());
            }
        });
    }
}
