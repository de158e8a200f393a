/*
 * Shows a paged list of users, fetched with the stored city and the current filters, under an
 * advert banner, with pull-to-refresh, load-more, filter events and a video-invite action. The
 * first time the page becomes visible, it shows a loading dialog and fetches the adverts into
 * list_img; the advert callback then asks getData for page 1 of users. getData adds the users to
 * list, puts a banner entry at index 0 on page 1, and then creates the adapter or refreshes it.
 * Refresh, load-more and MessageEvent_2 filter events all lead back to getData after setting page
 * and, where needed, clearing list. The fields sex, city, minPrice and maxPrice hold the current
 * filter and are sent with every user request.
 */
package com.example.paychat.homepage;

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
import com.example.paychat.adapter.Home_Adapter_3;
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
 * 首页--同城
 */
public class ShouYe_5_Fragment extends LazyLoadBaseFragment {
    private String TAG = "首页_同城";
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page size sent with each user request; page counts from 1 and is reset to 1 by refresh and
     * by filter events.
     */
    private int pageItemCount = 10;
    private int page = 1;
    /**
     * Rows for the adapter: after a page-1 load, index 0 is the banner entry and the users follow;
     * the click handlers in setAdapter read list.get(position) with the adapter's position.
     */
    private List<ShouYe_1_Fragment_Bean.DataBean> list = new ArrayList<>();
    /**
     * Has two spans, but setAdapter makes every position span both, so each item takes a full row.
     */
    private GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
    private Home_Adapter_3 adapter;

    /**
     * Advert entries filled by init_image and passed to the adapter and to each banner and user
     * entry built in getData.
     */
    private List<ADListBean.DataBean> list_img = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Filter values set only by onEventMainThread; they stay null until the first filter event and
     * become "" when a filter is 不限 or cleared.
     */
    private String sex;
    private String city;
    private String minPrice;
    private String maxPrice;

    /**
     * Reuses rootView across calls, so inflation happens only once. ButterKnife binding, however,
     * runs on every call, and the EventBus check too.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shouye_fragment_5, null);
            Log.i(TAG, "if (rootView  == null):----首页_同城 ");
        }
        Log.i(TAG, "onCreateView:----首页_同城 ");
        // Each call returns a new Unbinder, and only the latest one is kept in unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        // Must come before any MessageEvent_2 is posted, or filter changes will not reach this
        // fragment. The matching unregister is in onDestroy.
        // The pager destroys the view of a page out of reach and creates it again on return.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The dialog is dismissed by getData's callbacks, or by an advert failure, whichever comes
        // first.
        CustomProgressDialog.show_loading(getActivity());
        getlocation();
        // No getData call here: init_image starts the first user load from its response callback.
        init_image();
        initRecycleView();

    }

    private String latitude;
    private String longitude;
    private String cityName;
    private String provinceName;


    private void  getlocation(){
    }

    /**
     * Requests the current page with the filters and merges the result into list. refreshlayout is
     * null for the first load and for filter reloads, and then no refresh or load-more animation
     * is finished.
     */
    private void getData(RefreshLayout refreshlayout) {

        BaseApplication.retrofit.create(Service.class).getTongCheng("","","",
                SpUtil.getParam(getActivity(), "city", "").toString(),
                Utils.getUserId(getActivity()),
                sex,
                city,
                minPrice,
                page, pageItemCount, maxPrice
        ).enqueue(new Callback<ShouYe_1_Fragment_Bean>() {
            @Override
            public void onResponse(Call<ShouYe_1_Fragment_Bean> call, Response<ShouYe_1_Fragment_Bean> response) {
                Log.i(TAG, "onResponse----首页_同城接口请求成功");
                CustomProgressDialog.dismiss_loading();
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore(); //结束刷新
                    refreshlayout.finishRefresh();
                }

                // A null body or data makes a call below throw; the catch then shows a toast and,
                // as with a server error code, steps page back for a load-more.
                try {
                    //网络请求码
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        //数据data数据是否为空
                        if (response.body().getData().size() == 0) {
                            // An empty page ends load-more on that layout; the banner is still
                            // added below when page is 1.
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMoreWithNoMoreData();//结束加载
                            }

                        } else {
                            Gson gson = new Gson();
                            // The body is turned into JSON and parsed back, and the resulting bean
                            // is only read from.
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            ShouYe_1_Fragment_Bean shouYe_1_Fragment_bean = gson.fromJson(json, ShouYe_1_Fragment_Bean.class);
                            Log.i(TAG, "message() " + shouYe_1_Fragment_bean.getMessage());
                            for (int i = 0; i < shouYe_1_Fragment_bean.getData().size(); i++) {
                                // View type 2 is an ordinary user item. The copying constructor
                                // does not keep the advert list.
                                list.add(new ShouYe_1_Fragment_Bean.DataBean
                                        (ShouYe_1_Fragment_Bean.DataBean.TYPE_USER, shouYe_1_Fragment_bean.getData().get(i), list_img));
                            }
                        }
                        // Only page 1 gets the banner at index 0; refresh and filter reloads clear
                        // list before asking for page 1, so there is one banner. Example: 10 users
                        // on page 1 give 11 entries, with the banner at 0 and the users at 1 to
                        // 10.
                        if (page == 1) {
                            list.add(0,
                                    new ShouYe_1_Fragment_Bean.DataBean(ShouYe_1_Fragment_Bean.DataBean.TYPE_BANNER, new ShouYe_1_Fragment_Bean.DataBean(), list_img));
                        }
                        // The first successful load builds the adapter and sets the layout
                        // manager; later loads only notify it.
                        if (adapter == null) {
                            setAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }


                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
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
                CustomProgressDialog.dismiss_loading();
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

    /**
     * Builds the adapter on list and list_img, installs the layout manager and the click handlers;
     * getData calls it only while adapter is null.
     */
    private void setAdapter() {
        adapter = new Home_Adapter_3(list,list_img);
        recyclerView.setAdapter(adapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every position spans both columns, so the grid shows one item per row.
                return 2;
            }
        });

        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(getActivity(), "点击了列表的item", Toast.LENGTH_SHORT).show();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens MyActivity with the tapped user's fields as string extras; the "" + value
                // form turns a null object into "null".
                if (view.getId() == R.id.huodong_ll) {//活动点击
                    Intent intent = new Intent(getActivity(), MyActivity.class);
                    intent.putExtra("wopcustomerId", "" + list.get(position).getCustomer_id());
                    intent.putExtra("wnikename", "" + list.get(position).getNick_name());
                    intent.putExtra("wage", "" + list.get(position).getAge());
                    intent.putExtra("wjob", "" + list.get(position).getJob());
                    intent.putExtra("wgoddesscnt", "" + list.get(position).getGoddess_cnt());
                    intent.putExtra("wsex", "" + list.get(position).getSex());
                    startActivity(intent);

                }
                if (view.getId() == R.id.post_video) {//视频邀请

                    // On confirm, only a local user whose stored sex is "1" may invite a user with
                    // sex 0, and only then is the server asked through isAllowVideo.
                    Utils.showInviteVideoChat(getActivity(), list.get(position).getPost_price(), (dialogInterface, i) -> {
                        if (SpUtil.getParam(getActivity(),"sex","").toString().equals("1")
                                &&list.get(position).getSex()==0) {
                            isAllowVideo(list.get(position));
                        } else {
                            Toast.makeText(getActivity(), "只能帅哥发给小姐姐哦！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    private void initRecycleView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));


        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Pull-to-refresh starts again from page 1 with an empty list.
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);

            initRefreshData(refreshlayout);
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            // The page is bumped before the request; a failed load-more puts it back, so no page
            // is skipped.
            page++;
            Log.i(TAG, "onLoadMore: page----" + page);
            getData(refreshlayout);
        });
    }

    private void initRefreshData(RefreshLayout refreshlayout) {
        page = 1;
        // The list is cleared and the adapter notified before the request, so old rows are gone
        // while page 1 loads.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getData(refreshlayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The only unregister: the registration made in onCreateView lasts as long as the
        // fragment, not just its view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Filter events are handled only when which equals "3". The gender, city and price labels are
     * mapped to request parameters, then the list is reloaded from page 1.
     */
    @Subscribe
    public void onEventMainThread(MessageEvent_2 event) {
        try {
            Log.i(TAG, "onEventMainThread:getCity ---" + event.getCity());
            Log.i(TAG, "onEventMainThread:getGender ---" + event.getGender());
            Log.i(TAG, "onEventMainThread:getMessage ---" + event.getMessage());
            Log.i(TAG, "onEventMainThread:getPrice ---" + event.getPrice());
            Log.i(TAG, "onEventMainThread:getWhich ---" + event.getWhich());
            // Events with any other which value are logged and ignored.
            if (event.getWhich().equals("3")) {
                Log.i(TAG, "onEventMainThread: 刷新同城");
                // Any gender label other than 不限 and 男 maps to "0".
                if (event.getGender().equals("不限")) {
                    sex = "";
                } else if (event.getGender().equals("男")) {
                    sex = "1";
                } else {
                    sex = "0";
                }
                // 不限, an empty string and 选择城市 all clear the city filter.
                if (event.getCity().equals("不限")
                        || event.getCity().length() == 0
                        || event.getCity().equals("选择城市")
                ) {
                    city = "";
                } else {
                    city = event.getCity();
                }
                if (event.getPrice().equals("不限")
                        || event.getPrice().length() == 0
                ) {
                    minPrice = "";
                    maxPrice = "";
                } else {
                    // A price label in "min-max" form is split on '-': "100-500" gives minPrice
                    // "100" and maxPrice "500". A label without '-' makes prices[1] throw, and the
                    // catch below clears all four filters.
                    String[] prices = event.getPrice().split("-");
                    minPrice = prices[0];
                    maxPrice = prices[1];

                }
                Log.i(TAG, "筛选参数:sex---- " + sex);
                Log.i(TAG, "筛选参数:city---- " + city);
                Log.i(TAG, "筛选参数:minPrice---- " + minPrice);
                Log.i(TAG, "筛选参数:maxPrice---- " + maxPrice);
                // The list is emptied and page set to 1, so the reload replaces the rows rather
                // than adding to them.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                getData(null);
            }
        } catch (Exception e) {
            // Reached when a getter returns null or the price cannot be split; all four filters
            // are cleared and no reload is started.
            Log.i(TAG, "onEventMainThread: EventBus有null");
            sex = "";
            city = "";
            minPrice = "";
            maxPrice = "";
        }
    }


    /**
     * Asks the server whether the local user may video-call dataBean's user, and starts the call
     * only if the balance is high enough.
     */
    private void isAllowVideo(ShouYe_1_Fragment_Bean.DataBean dataBean) {
        BaseApplication.retrofit.create(Service.class).isAllowVideo("" + dataBean.getCustomer_id()
                , Utils.getUserId(getActivity())).enqueue(new Callback<IsAllowVideoBean>() {
            @Override
            public void onResponse(Call<IsAllowVideoBean> call, Response<IsAllowVideoBean> response) {
                if (response.code() == 200 && response.body().getCode() == 0) {
                    // Only a code2 of 1 goes on to the balance check; any other value shows the
                    // server message.
                    if (response.body().getData().getCode2() == 1) {

                        // The balance must cover three times the user's post price: with a
                        // post_price of 20, a balance of 60 starts the call and 59 shows the
                        // recharge hint.
                        if (response.body().getData().getBlance() >= dataBean.getPost_price()*3) {
                            Utils.callUserIMVideo(getActivity(), dataBean.getCustomer_id() + "", dataBean.getNick_name() + "",
                                    SpUtil.getParam(getActivity(),"usersign","").toString());
                        }
                          else {
                            Utils.showChargeHint(getActivity(),getResources().getString(R.string.not_sufficient_funds_3_minute));
                        }

                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A non-200 response usually has no body, so the fixed message is used then.
                    Toast.makeText(getActivity(), response.body() != null ? response.body().getMessage() : "服务器数据异常", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<IsAllowVideoBean> call, Throwable t) {
                Utils.requestFailToast(getActivity());
            }
        });
    }


    //查询广告图片
    private void init_image() {
        BaseApplication.retrofit.create(Service.class).getAdvertList("1").enqueue(new Callback<ADListBean>() {
            @Override
            public void onResponse(Call<ADListBean> call, Response<ADListBean> response) {
                Log.i(TAG, "onResponse----首页_广告接口请求成功");
                // The first user load starts here, before the adverts are parsed, on any response,
                // even an error; onFailure below does not start it.
                getData(null);

                try {
                    if (response.code() == 200 && response.body().getCode() == 0) {
                        //数据data数据是否为空
                        if (response.body().getData().size() == 0) {
                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            ADListBean adListBean = gson.fromJson(json, ADListBean.class);
                            Log.i(TAG, "message() " + adListBean.getMessage());
                            for (int i = 0; i < adListBean.getData().size(); i++) {
                                // Each advert is copied into a new entry keeping only image_url
                                // and jump_url, and is appended to list_img.
                                ADListBean.DataBean dataBean = new ADListBean.DataBean();
                                dataBean.setImage_url(adListBean.getData().get(i).getImage_url());
                                dataBean.setJump_url(adListBean.getData().get(i).getJump_url());
                                list_img.add(dataBean);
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
                CustomProgressDialog.dismiss_loading();
            }
        });
    }


}
