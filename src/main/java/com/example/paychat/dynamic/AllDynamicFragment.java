/*
 * Shows a paged, pull-to-refresh feed of posts in a lazily loaded fragment. The user can open a
 * post, open the poster's profile, like a post, send the poster a gift or start a paid video call.
 * Setup waits until the fragment is first visible. After that, requests go out through
 * DynamicPresenter and GiftPresenter, and the answers come back through the IDynamicView and
 * IGiftView callbacks. Fields link each response to its request: handlerDynamicPos for likes,
 * handlerDynamic and price_video for calls, and giftCustomerId for gifts. As a result, each
 * response acts on the item chosen by the most recent tap.
 */
package com.example.paychat.dynamic;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.paychat.R;
import com.example.paychat.adapter.Dynamic_Adapter;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.Gift;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.bean.PostGiftBean;
import com.example.paychat.dynamic.interfaces.IDynamicPresenter;
import com.example.paychat.dynamic.interfaces.IDynamicView;
import com.example.paychat.dynamic.presenter.DynamicPresenter;
import com.example.paychat.homepage.LazyLoadBaseFragment;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.main.interfaces.IGiftPresenter;
import com.example.paychat.main.interfaces.IGiftView;
import com.example.paychat.main.presenter.GiftPresenter;
import com.example.paychat.main.view.SendGiftView;
import com.example.paychat.my.MyActivity;
import com.example.paychat.my.PhotoActivity;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class AllDynamicFragment extends LazyLoadBaseFragment implements IDynamicView, IGiftView {


    /**
     * Posts requested per page. page is 1-based; it is reset to 1 on refresh and incremented on
     * load-more.
     */
    private int pageItemCount = 10;
    private int page = 1;

    @BindView(R.id.post_comment)
    ImageView postComment;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private IDynamicPresenter dynamicPresenter;
    private IGiftPresenter giftPresenter;
    private List<Dynamic> list;
    private Dynamic_Adapter adapter;
    private LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

    /**
     * Area filter sent with every getDynamicAreaList call. Nothing in this class changes it.
     */
    private String actionArea = "0";//动作领域

    private SendGiftView sendGiftView;
    private CustomPopWindow sendGiftViewPopWindow;
    private String giftCustomerId;
    /**
     * Per-minute video price from the last getPostPrice response, reused by isAllowVideo for the
     * balance check.
     */
    private int price_video;
    private Dynamic handlerDynamic;
    /**
     * Position of the post whose like request is pending; -1 until the first like tap.
     */
    private int handlerDynamicPos = -1;

    private LayoutInflater inflater;
    private List<Gift> gifts;
    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater is cloned with the main_theam style, so the feed layout is inflated with
        // that theme whatever the host's theme is.
        LayoutInflater localInflater = mInflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.main_theam));
        // rootView is kept across view recreations, so the layout is inflated only once and then
        // bound again each time.
        if ( rootView == null){
            rootView = localInflater.inflate(R.layout.fragment_all_dynamic, null);
        }
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    /**
     * Left empty; all setup happens in the private initView once the fragment first becomes
     * visible.
     */
    @Override
    protected void initView(View view) {

    }
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Because setup is deferred, no presenters, list or requests exist until the user first
        // sees this tab.
        initView();
    }

    private void initView() {
        inflater = LayoutInflater.from(getActivity());

        dynamicPresenter = new DynamicPresenter(this);
        gifts = new ArrayList<>();
        giftPresenter = new GiftPresenter(this);
        // The gift list is fetched at setup so the gift popup can open on the first gift tap.
        giftPresenter.getGiftList(this);

        // The post button is shown only when the stored user gender is "0".
        postComment.setVisibility("0".equals(Utils.getUserGender(getActivity()))?View.VISIBLE:View.GONE);

        list = new ArrayList<>();
        adapter = new Dynamic_Adapter(R.layout.item_dynamic,list);
        recyclerView.setAdapter(adapter);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Dynamic dynamic = list.get(position);
                Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
                // The whole Dynamic is passed as the "bean" extra, so the detail screen needs no
                // further lookup.
                intent.putExtra("bean",dynamic);
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.photo:
                        Intent intent = new Intent(getActivity(), MyActivity.class);
                        // The profile screen receives every value as a String, with job and
                        // goddess count sent empty.
                        intent.putExtra("wopcustomerId",""+list.get(position).getCustomer_id());
                        intent.putExtra("wnikename",""+list.get(position).getNick_name());
                        intent.putExtra("wage",""+list.get(position).getAge());
                        intent.putExtra("wjob","");
                        intent.putExtra("wgoddesscnt","");
                        intent.putExtra("wsex",""+list.get(position).getSex());
                        startActivity(intent);
                        break;
                    case R.id.ll_btn_2://赞
                        // The position is remembered because postDynamicLike() reports success
                        // without saying which post was liked.
                        handlerDynamicPos = position;
                        dynamicPresenter.postDynamicLike(AllDynamicFragment.this,Utils.getUserId(getActivity()),""+list.get(position).getAction_id());
                        break;
                    case R.id.ll_btn_3://礼物
                        showGiftList(view,""+list.get(position).getCustomer_id());

                        break;
                    case R.id.ll_btn_4://通话
                        // Only a user with gender "1" may call a poster whose sex is 0. Any other
                        // pairing gets the limit toast and sends no request.
                        if(Utils.getUserGender(getContext()).equals("1") && list.get(position).getSex() == 0){
                            handlerDynamic = list.get(position);
                            // The chosen post is kept so getPostPrice and isAllowVideo can still
                            // reach its poster when their responses arrive.
                            dynamicPresenter.getPostPrice(AllDynamicFragment.this,""+handlerDynamic.getCustomer_id());
                        }else{
                            Toast.makeText(getActivity(),getContext().getResources().getString(R.string.video_chat_limit_hint),Toast.LENGTH_SHORT).show();
                        }

                        break;
                }
            }
        });
        adapter.setOnImageItemClickListener(new Dynamic_Adapter.OnImageItemClickListener() {
            @Override
            public void onImageItemClick(View view, int position) {

            }

            @Override
            public void onAllImage(ArrayList<String> pathList,int position) {
                // Opens the full-screen viewer at the tapped image index, with all image paths of
                // that post.
                Intent intent = new Intent(getContext(), PhotoActivity.class);
                intent.putExtra("photoPosition",position);
                intent.putStringArrayListExtra("pathList",pathList);
                startActivity(intent);
            }
        });


        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh goes back to page 1 and empties the list, so the next getDynamicList fills
            // it from scratch instead of appending to old rows; the adapter drops the old rows now.
            page = 1;
            list.clear();
            adapter.notifyDataSetChanged();
            dynamicPresenter.getDynamicAreaList(this, Utils.getUserId(getActivity()),page,pageItemCount,actionArea);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more only moves the page forward, and getDynamicList appends the new rows to
            // the existing list.
            page++;
            dynamicPresenter.getDynamicAreaList(this,Utils.getUserId(getActivity()),page,pageItemCount,actionArea);
        });

        // Initial request for page 1.
        dynamicPresenter.getDynamicAreaList(this, Utils.getUserId(getActivity()),page,pageItemCount,actionArea);
    }

    @Override
    protected int getLayoutRes() {
        // onCreateView here inflates fragment_all_dynamic itself instead of using this value.
        return 0;
    }

    @OnClick(R.id.post_comment)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), ReleaseNewsActivity.class));
    }

    /**
     * Updates the liked post locally instead of reloading the feed. The count goes up by one,
     * is_praise becomes 1, and only that row is redrawn. For example, a post showing 4 likes shows
     * 5.
     */
    private void refreshLike(int pos){
        Dynamic dy = list.get(pos);
        if(dy!=null){
            dy.setPraise_cnt(dy.getPraise_cnt() + 1);
            dy.setIs_praise(1);
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void getDynamicList(List<Dynamic> dynamicList) {
        // Both finish calls run on every response, so whichever of refresh or load-more is pending
        // stops its indicator.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();

        // An empty page is treated as the end of the feed: a no-data toast is shown and the footer
        // switches to its no-more-data state.
        if(dynamicList.isEmpty()){
            Toast.makeText(getActivity(),getResources().getString(R.string.no_data),Toast.LENGTH_SHORT).show();
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            list.addAll(dynamicList);
        }


        adapter.notifyDataSetChanged();
    }

    @Override
    public void getPostPrice(GetPostPriceBean bean) {
        // The price is saved for isAllowVideo. Confirming the dialog asks the server whether the
        // call is allowed for the stored poster.
        price_video = bean.getData().getPrice();
        // The message is built from the price prefix, the number, the per-minute unit formatted
        // with the currency name, and the confirmation text. A price of 20 puts "20" directly
        // before the unit.
        Utils.showFriendlyReminderDialog(getActivity(),
                getContext().getResources().getString(R.string.warm_prompt_),
                getContext().getResources().getString(R.string.tuber_video_price_is)+
                        price_video+String.format(getContext().getResources().getString(R.string.app_currency_minute),
                        getContext().getResources().getString(R.string.app_currency))+
                        getContext().getResources().getString(R.string.confirm_video),"",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dynamicPresenter.isAllowVideo(AllDynamicFragment.this,""+handlerDynamic.getCustomer_id(),Utils.getUserId(getActivity()));
                    }
                },"",null);
    }
    @Override
    public void isAllowVideo(IsAllowVideoBean bean) {
        // A call proceeds only when code2 is 1; any other code does nothing. The balance must
        // cover three minutes: at price_video 20, a balance of 60 starts the IM video call, while
        // 59 shows the charge hint.
        if(bean.getData().getCode2() == 1){
            if(bean.getData().getBlance() >= (price_video*3)){
                Utils.callUserIMVideo(getActivity(),""+handlerDynamic.getCustomer_id(),""+handlerDynamic.getNick_name(),SpUtil.getParam(getActivity(),"usersign","").toString());
            }else{
                Utils.showChargeHint(getActivity(),getResources().getString(R.string.not_sufficient_funds_3_minute));
            }
        }
    }
    @Override
    public void postDynamicLike() {
        refreshLike(handlerDynamicPos);
        Toast.makeText(getActivity(),getResources().getString(R.string.nice_success),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getGift(PostGiftBean bean) {
        if(sendGiftView!=null){
            // The animation key is "yb" followed by the gift id, so gift 7 gives "yb7". Nothing
            // happens if the popup was never built.
            sendGiftView.showGiftRain("yb"+bean.getData().getGiftId());
        }
    }

    @Override
    public void getGiftList(List<Gift> giftList) {
        // The list is refilled in place rather than appended to, so a repeated fetch adds no
        // duplicates, and the object handed to sendGiftView.setGifts stays the same.
        gifts.clear();
        gifts.addAll(giftList);

    }
    /**
     * 赠送礼物
     * @param anchorView
     */
    private void showGiftList(View anchorView,String customerId) {

        // If gifts have not arrived yet, the tap only fetches them again and opens no popup, so
        // the user must tap once more.
        if(gifts.isEmpty()){
            giftPresenter.getGiftList(this);
            return;
        }

        // Stored in a field because the send listener is created only once. The listener reads the
        // recipient when a gift is picked, so later taps send to the newly chosen poster.
        giftCustomerId = customerId;
        // The popup and SendGiftView are built on the first tap that finds gifts loaded. Later
        // taps reuse them, refresh the gifts and show the same window at the bottom.
        if(sendGiftView==null&&sendGiftViewPopWindow==null){
            View contentView = inflater.inflate(R.layout.popwindow_layout_giftall,null);
            sendGiftViewPopWindow = Utils.openPopWindow(getActivity(),anchorView,contentView,true);
            sendGiftView = new SendGiftView(getActivity(),contentView,sendGiftViewPopWindow);
            sendGiftView.setGifts(gifts);
            sendGiftView.setSendGiftListener(new CallbackListener<Integer>() {
                @Override
                public void onSuccess(Integer giftPos) {
                    // giftPos indexes gifts, the same list given to the view, and the gift's id is
                    // sent as a String.
                    giftPresenter.sendGift(AllDynamicFragment.this,giftCustomerId,""+gifts.get(giftPos).getId());
                }

                @Override
                public void onFail(Object object) {

                }
            });
        }else{
            sendGiftView.setGifts(gifts);
            sendGiftViewPopWindow.showAtLocation(anchorView, Gravity.BOTTOM,0,0);
        }

    }
}
