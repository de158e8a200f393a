/*
 * Loads a paged list of followed users from Service.getGuanZhu and shows it in a RecyclerView
 * through Home_Adapter_3. The fragment keeps one list, and the adapter holds that same list, so
 * after the first reply creates the adapter, later replies only append or clear and then notify.
 * Each request sends the current page and the filters sex, city, minPrice and maxPrice.
 * Pull-to-refresh and filter events reset page to 1, and load-more raises it. Tapping a row's
 * video button opens a confirm dialog, and isAllowVideo then checks permission and balance before
 * it starts a video call.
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

import androidx.recyclerview.widget.LinearLayoutManager;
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
 * Home-page follow list (TAG reads "首页_关注"). It loads lazily on first visibility, pages with
 * pull-to-refresh and load-more, and reloads from page 1 when a MessageEvent_2 with which "4"
 * carries new filters.
 */
public class ShouYe_4_Fragment extends LazyLoadBaseFragment {

    /**
     * Used as the log tag, and also repeated inside several log messages.
     */
    private String TAG = "首页_关注";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Page size sent with every request; page is the 1-based number of the page most recently
     * asked for.
     */
    private int pageItemCount = 10;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private int page = 1;

    /**
     * The adapter is built over this same list, so changes here show up after a notify call;
     * list_img is only passed along by this class, to the adapter and to each DataBean.
     */
    private List<ShouYe_1_Fragment_Bean.DataBean> list = new ArrayList<>();
    private List<ADListBean.DataBean> list_img = new ArrayList<>();
    private Home_Adapter_3 adapter;

    Unbinder unbinder;


    @Override
    protected void initView(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is inflated only once and reused, so a repeated onCreateView returns the
        // same views instead of building new ones.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shouye_fragment_4, null);
            Log.i(TAG, "if (rootView  == null):----"+TAG+" ");
        }
        Log.i(TAG, "onCreateView:----"+TAG+" ");

        // Binding runs on every onCreateView so the annotated fields always point at views inside
        // rootView.
        unbinder = ButterKnife.bind(this, rootView);
        // onCreateView may run again while the fragment instance is kept
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    protected int getLayoutRes() {
        return 0;
    }

    /**
     * 懒加载数据
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // 获取数据
        CustomProgressDialog.show_loading(getActivity());

        // getData(null) has no refresh layout to stop; the enqueued reply is delivered later, so
        // initRecycleView below sets up the listeners before it arrives.
        getData(null);

        initRecycleView();

    }


    /**
     * The refresh layout is null for the first load and for filter reloads; otherwise it is the
     * layout whose refresh or load-more animation must be stopped when the reply comes back.
     */
    private void getData(RefreshLayout refreshlayout) {
        Service service = BaseApplication.retrofit.create(Service.class);
        Call<ShouYe_1_Fragment_Bean> call = service.getGuanZhu(Utils.getUserId(getActivity()), sex, city, minPrice, page, pageItemCount, maxPrice);


        call.enqueue(new Callback<ShouYe_1_Fragment_Bean>() {
            @Override
            public void onResponse(Call<ShouYe_1_Fragment_Bean> call, Response<ShouYe_1_Fragment_Bean> response) {
                Log.i(TAG, "onResponse----关注接口请求成功");
                CustomProgressDialog.dismiss_loading();

                // Both finish calls run whatever started the request, so neither the header nor
                // the footer is left spinning.
                if (refreshlayout != null) {
                    refreshlayout.finishLoadMore(); //加载更多完成
                    refreshlayout.finishRefresh(); //刷新完成
                }

                try {
                    // A null body or null data throws inside this block and lands in the catch
                    // below, which handles it like a server error.
                    if (response.code() == 200 && response.body().getCode() == 0) {

                        if (response.body().getData().size() == 0) {

                            Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                            if (refreshlayout != null) {
                                // On a load-more, this marks the footer as having no more data, so
                                // pulling up stops asking for more pages.
                                refreshlayout.finishLoadMoreWithNoMoreData(); //没有更多数据
                            }

                        } else {
                            // The body is written to JSON and parsed back, which gives a separate
                            // bean whose users are appended.
                            Gson gson = new Gson();
                            String json = gson.toJson(response.body());
                            Log.i(TAG, "json数据: ----" + json);
                            ShouYe_1_Fragment_Bean bean = gson.fromJson(json, ShouYe_1_Fragment_Bean.class);
                            Log.i(TAG, "message() " + bean.getMessage());
                            for (int j = 0; j < bean.getData().size(); j++) {
                                // Each user becomes a TYPE_USER row that carries the shared image
                                // list.
                                list.add(new ShouYe_1_Fragment_Bean.DataBean(ShouYe_1_Fragment_Bean.DataBean.TYPE_USER, bean.getData().get(j), list_img));
                            }
                        }

                        // The first reply, even an empty one, creates the adapter; after that a
                        // notify is enough because the adapter reads this list.
                        if (adapter == null) {
                            setAdapter();
                        } else {
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        // Rolls the page back, so a load-more that moved page from 2 to 3 returns
                        // to 2; on page 1 nothing changes.
                        if (page > 1) {
                            page--;
                        }
                    }
                } catch (Exception e) {
                    // 处理服务器数据异常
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

    private void setAdapter() {

        //创建adapter对象
        adapter = new Home_Adapter_3(list, list_img);

        // Sets the adapter and a vertical LinearLayoutManager, then registers a row click listener
        // and a child click listener.
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        //创建adapter的监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//item的点击事件
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Toast.makeText(getActivity(), "点击了列表的item", Toast.LENGTH_SHORT).show();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//item内部控件的点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.huodong_ll) {
                    Intent intent = new Intent(getActivity(), MyActivity.class);
                    // The row values are turned into strings with + "", so a null field is passed
                    // as the text "null".
                    intent.putExtra("wopcustomerId", list.get(position).getCustomer_id() + "");
                    intent.putExtra("wnikename", list.get(position).getNick_name() + "");
                    intent.putExtra("wage", list.get(position).getAge() + "");
                    intent.putExtra("wjob", list.get(position).getJob() + "");
                    intent.putExtra("wgoddesscnt", list.get(position).getGoddess_cnt() + "");
                    intent.putExtra("wsex", list.get(position).getSex() + "");
                    startActivity(intent);

                }

                if (view.getId() == R.id.post_video) {
                    // The dialog shows the row's post price; the permission check only starts when
                    // the user confirms.
                    Utils.showInviteVideoChat(getActivity(), list.get(position).getPost_price(), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Goes on only when the stored "sex" parameter is "1" and the row's
                            // sex is 0; in every other case it shows a toast instead.
                            if (SpUtil.getParam(getActivity(), "sex", "").toString().equals("1") && list.get(position).getSex() == 0) {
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


    private void initRecycleView() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity())); //设置 Header 为 ClassicsHeader
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));


        //刷新回调
        refreshLayout.setOnRefreshListener((layout) -> {
            // initRefreshData sets page to 1 as well, and then reloads the first page.
            page = 1;
            Log.i(TAG, "onRefresh: page----" + page);

            initRefreshData(layout);
        });


        //加载更多回调
        refreshLayout.setOnLoadMoreListener((layout) -> {
            // page is raised before the request; a failed load-more puts it back, so the next
            // attempt asks for the same page again.
            page++;
            Log.i(TAG, "onLoadMore: page----" + page);


            // Passing the layout lets the callback stop the footer animation when the reply
            // arrives.
            getData(layout);
        });


    }

    /**
     * 刷新数据
     */
    private void initRefreshData(RefreshLayout layout) {
        // 改变状态
        page = 1;
        // The list is cleared before the reply arrives, and the adapter is told at once, so the
        // RecyclerView shows no rows that the list no longer holds.
        list.clear();
        // The adapter is still null if no reply has arrived yet, and then there is nothing to
        // notify.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        getData(layout);//关注
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, which only registers when the fragment
        // isn't registered already.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Filters are null until the first matching event arrives; an empty string means no filter.
     */
    private String sex;
    private String city;
    private String minPrice;
    private String maxPrice;

    @Subscribe
    public void onEventMainThread(MessageEvent_2 event) {

        try {
            Log.i(TAG, "onEventMainThread:getCity ---" + event.getCity());
            Log.i(TAG, "onEventMainThread:getGender ---" + event.getGender());
            Log.i(TAG, "onEventMainThread:getMessage ---" + event.getMessage());
            Log.i(TAG, "onEventMainThread:getPrice ---" + event.getPrice());
            Log.i(TAG, "onEventMainThread:getWhich ---" + event.getWhich());
            // Only events with which "4" concern this tab. Others are ignored without touching the
            // filters.
            if (event.getWhich().equals("4")) {
                Log.i(TAG, "onEventMainThread: 刷新关注");

                // Gender maps "不限" to "", "男" to "1", and any other text to "0".
                if (event.getGender().equals("不限")) {
                    sex = "";
                } else if (event.getGender().equals("男")) {
                    sex = "1";

                } else {
                    sex = "0";

                }
                // "不限", an empty city or "选择城市" all clear the city filter.
                if (event.getCity().equals("不限") || event.getCity().length() == 0 || event.getCity().equals("选择城市")) {
                    city = "";
                } else {
                    city = event.getCity();
                }

                if (event.getPrice().equals("不限") || event.getPrice().length() == 0) {
                    minPrice = "";
                    maxPrice = "";
                } else {


                    // A range such as "100-200" gives minPrice "100" and maxPrice "200"; text
                    // without "-" throws on split[1] and goes to the catch.
                    String[] split = event.getPrice().split("-");
                    minPrice = split[0];
                    maxPrice = split[1];
                }
                Log.i(TAG, "筛选参数:sex---- " + sex);
                Log.i(TAG, "筛选参数:city---- " + city);
                Log.i(TAG, "筛选参数:minPrice---- " + minPrice);
                Log.i(TAG, "筛选参数:maxPrice---- " + maxPrice);
                // Clears the old rows and notifies before the request, so the list never shows
                // results from the previous filters; page 1 is then fetched with no refresh
                // layout.
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                getData(null);


            }
        } catch (Exception e) {
            Log.i(TAG, "onEventMainThread: EventBus有null");
            // Any exception, such as a null event field or a bad price, resets all four filters,
            // and no reload is started.
            sex = "";
            city = "";
            minPrice = "";
            maxPrice = "";
        }



    }

    private void isAllowVideo(ShouYe_1_Fragment_Bean.DataBean dataBean) {
        Service service = BaseApplication.retrofit.create(Service.class);
        // Asks the server whether the current user may video-call this row's customer.
        Call<IsAllowVideoBean> call = service.isAllowVideo(dataBean.getCustomer_id() + "", Utils.getUserId(getActivity()));


        call.enqueue(new Callback<IsAllowVideoBean>() {
            @Override
            public void onResponse(Call<IsAllowVideoBean> call, Response<IsAllowVideoBean> response) {

                if (response.code() == 200 && response.body().getCode() == 0) {

                    // getCode2 equal to 1 means the call is allowed; any other value shows the
                    // server's message.
                    if (response.body().getData().getCode2() == 1) {


                        // The balance must cover three times the post price; for example, a price
                        // of 10 needs a balance of at least 30, or else the charge hint is shown.
                        if (response.body().getData().getBlance() >= dataBean.getPost_price() * 3) {
                            Utils.callUserIMVideo(getActivity(), dataBean.getCustomer_id() + "", dataBean.getNick_name() + "", SpUtil.getParam(getActivity(), "usersign", "").toString());
                        } else {
                            Utils.showChargeHint(getActivity(), getResources().getString(R.string.not_sufficient_funds_3_minute));
                        }


                    } else {
                        Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    }


                } else {

                    // Falls back to a fixed message when the body is null.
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
