/*
 * Shows a paged list of posts from around the customer's saved location, with taps that open a
 * post or a profile, like a post, send a gift or start a paid video call. Presenters and listeners
 * are set up only in onFragmentFirstVisible, so nothing loads before the page is first shown.
 * Replies arrive in the IDynamicView and IGiftView callbacks. Fields hold the state between a tap
 * and its reply: handlerDynamicPos links a like to its row, handlerDynamic and price_video link a
 * call tap to the price dialog and the balance check, and giftCustomerId names the gift recipient.
 */
package com.example.paychat.dynamic;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.paychat.R;
import com.example.paychat.adapter.LocalDynamic_Adapter;
import com.example.paychat.bean.Dynamic;
import com.example.paychat.bean.GetPostPriceBean;
import com.example.paychat.bean.Gift;
import com.example.paychat.bean.IsAllowVideoBean;
import com.example.paychat.bean.MyLocation;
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
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The "nearby" page of the dynamics tab: posts from the customer's saved province and city
 * (localList), with like, gift and video call on each post, as in AllDynamicFragment.
 */
public class LocalDynamicFragment extends LazyLoadBaseFragment implements IDynamicView, IGiftView {

    /**
     * Page size sent with every list request.
     */
    private int pageItemCount = 10;
    /**
     * One-based page number: a refresh resets it to 1, and load-more increments it before asking.
     */
    private int page = 1;

    private SmartRefreshLayout refreshLayout;
    private IDynamicPresenter dynamicPresenter;
    private IGiftPresenter giftPresenter;
    /**
     * The same instance is handed to the adapter, so it is always changed in place and the adapter
     * notified afterwards.
     */
    private final List<Dynamic> list = new ArrayList<>();
    /**
     * Filled by getGiftList and passed to SendGiftView, and giftPos values from the popup index
     * into it.
     */
    private final List<Gift> gifts = new ArrayList<>();
    private LocalDynamic_Adapter adapter;

    private SendGiftView sendGiftView;
    private CustomPopWindow sendGiftViewPopWindow;
    /**
     * Recipient for the popup's single send listener; showGiftList overwrites it on every tap, so
     * a gift goes to the author of the post tapped last.
     */
    private String giftCustomerId;
    /**
     * Per-minute price from getPostPrice, used again by the balance check in isAllowVideo.
     */
    private int price_video;
    /**
     * Post whose call button passed the gender check last; the price dialog and isAllowVideo both
     * read its customer id.
     */
    private Dynamic handlerDynamic;
    /**
     * Row of the post liked last, read by postDynamicLike when the server confirms; it is -1 until
     * the first like.
     */
    private int handlerDynamicPos = -1;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_local_dynamic;
    }

    @Override
    protected void initView(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        adapter = new LocalDynamic_Adapter(R.layout.item_dynamic, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Created here rather than in initView, so getData and every tap handler below work only
        // after first visibility.
        dynamicPresenter = new DynamicPresenter(this);
        giftPresenter = new GiftPresenter(this);
        // Fetched up front so the first gift tap normally finds the list ready.
        giftPresenter.getGiftList(this);

        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(getActivity(), DynamicDetailsActivity.class);
            // The whole Dynamic travels as the extra "bean", which Intent accepts only for
            // Serializable or Parcelable values.
            intent.putExtra("bean", list.get(position));
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Dynamic dynamic = list.get(position);
            switch (view.getId()) {
                case R.id.photo:
                    Intent intent = new Intent(getActivity(), MyActivity.class);
                    // The "" + prefix turns each value into a String extra; job and goddess count
                    // are sent empty.
                    intent.putExtra("wopcustomerId", "" + dynamic.getCustomer_id());
                    intent.putExtra("wnikename", "" + dynamic.getNick_name());
                    intent.putExtra("wage", "" + dynamic.getAge());
                    intent.putExtra("wjob", "");
                    intent.putExtra("wgoddesscnt", "");
                    intent.putExtra("wsex", "" + dynamic.getSex());
                    startActivity(intent);
                    break;
                case R.id.ll_btn_2://赞
                    // Remembered so the reply, which carries no post, can update the right row.
                    handlerDynamicPos = position;
                    dynamicPresenter.postDynamicLike(this, Utils.getUserId(getActivity()), "" + dynamic.getAction_id());
                    break;
                case R.id.ll_btn_3://礼物
                    showGiftList(view, "" + dynamic.getCustomer_id());
                    break;
                case R.id.ll_btn_4://通话
                    // As in AllDynamicFragment: only a man ("1") may call a woman (sex 0).
                    if (Utils.getUserGender(getContext()).equals("1") && dynamic.getSex() == 0) {
                        handlerDynamic = dynamic;
                        // The price reply continues in getPostPrice.
                        dynamicPresenter.getPostPrice(this, "" + dynamic.getCustomer_id());
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.video_chat_limit_hint), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        });

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page and list are reset before the request so that getDynamicList's addAll rebuilds
            // the list from scratch.
            page = 1;
            list.clear();
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The next page is appended by getDynamicList, not replaced.
            page++;
            getData();
        });
        getData();
    }

    private void getData() {
        // Read on every request, so a changed saved location takes effect on the next page or
        // refresh.
        MyLocation location = Utils.getMyLocation(getActivity());
        dynamicPresenter.getDynamicLocalList(this, Utils.getUserId(getActivity()), page, pageItemCount,
                location.getProvince(), location.getCity());
    }

    @Override
    public void getDynamicList(List<Dynamic> dynamicList) {
        // Both are finished whichever gesture started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        // An empty page ends paging: with 25 nearby posts at 10 per page, pages 1 to 3 return 10,
        // 10 and 5, and only the empty page 4 shows the toast and marks the footer as having no
        // more data.
        if (dynamicList.isEmpty()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            list.addAll(dynamicList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void postDynamicLike() {
        // Updated locally instead of reloading: the count goes up by one, is_praise becomes 1, and
        // only that row is redrawn.
        Dynamic dy = list.get(handlerDynamicPos);
        dy.setPraise_cnt(dy.getPraise_cnt() + 1);
        dy.setIs_praise(1);
        adapter.notifyItemChanged(handlerDynamicPos);
        Toast.makeText(getActivity(), getResources().getString(R.string.nice_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getPostPrice(GetPostPriceBean bean) {
        // The dialog quotes this price; its confirm button asks isAllowVideo for handlerDynamic's
        // author and the current user.
        price_video = bean.getData().getPrice();
        Utils.showFriendlyReminderDialog(getActivity(),
                getResources().getString(R.string.warm_prompt_),
                getResources().getString(R.string.tuber_video_price_is) +
                        price_video + String.format(getResources().getString(R.string.app_currency_minute),
                        getResources().getString(R.string.app_currency)) +
                        getResources().getString(R.string.confirm_video), "",
                (dialog, which) -> dynamicPresenter.isAllowVideo(this, "" + handlerDynamic.getCustomer_id(), Utils.getUserId(getActivity())),
                "", null);
    }

    @Override
    public void isAllowVideo(IsAllowVideoBean bean) {
        // Only a code2 of 1 goes on; any other value ends the flow silently here.
        if (bean.getData().getCode2() == 1) {
            // The balance must cover three minutes at the quoted price.
            if (bean.getData().getBlance() >= (price_video * 3)) {
                // For example, at a price of 20 a balance of 60 starts the call and 59 shows the
                // charge hint; the call passes the saved "usersign" value, or "" when none is
                // stored.
                Utils.callUserIMVideo(getActivity(), "" + handlerDynamic.getCustomer_id(), "" + handlerDynamic.getNick_name(),
                        SpUtil.getParam(getActivity(), "usersign", "").toString());
            } else {
                Utils.showChargeHint(getActivity(), getResources().getString(R.string.not_sufficient_funds_3_minute));
            }
        }
    }

    @Override
    public void getGift(PostGiftBean bean) {
        if (sendGiftView != null) {
            // Only shown when the popup exists; the rain takes "yb" followed by the gift id the
            // server returned.
            sendGiftView.showGiftRain("yb" + bean.getData().getGiftId());
        }
    }

    @Override
    public void getGiftList(List<Gift> giftList) {
        // Replaced rather than appended, since showGiftList may ask for the list again.
        gifts.clear();
        gifts.addAll(giftList);
    }

    private void showGiftList(View anchorView, String customerId) {
        // Until the gift list has arrived a tap only asks for it again.
        if (gifts.isEmpty()) {
            giftPresenter.getGiftList(this);
            return;
        }
        // Set before either branch so the listener already attached to an existing popup sends to
        // this author.
        giftCustomerId = customerId;
        // The popup and its SendGiftView are built on the first tap and reused on later ones.
        if (sendGiftView == null) {
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_layout_giftall, null);
            sendGiftViewPopWindow = Utils.openPopWindow(getActivity(), anchorView, contentView, true);
            sendGiftView = new SendGiftView(getActivity(), contentView, sendGiftViewPopWindow);
            sendGiftView.setGifts(gifts);
            sendGiftView.setSendGiftListener(new CallbackListener<Integer>() {
                @Override
                public void onSuccess(Integer giftPos) {
                    // The reply to sendGift arrives in getGift.
                    giftPresenter.sendGift(LocalDynamicFragment.this, giftCustomerId, "" + gifts.get(giftPos).getId());
                }

                @Override
                public void onFail(Object object) {
                }
            });
        } else {
            // Later taps hand the current gifts over again and reopen the same window at the
            // bottom of the screen.
            sendGiftView.setGifts(gifts);
            sendGiftViewPopWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }
}
