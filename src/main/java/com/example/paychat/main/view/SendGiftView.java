/*
 * Controls the gift pop-up's content: it binds the views under a given root, tracks which gift
 * item was last tapped, and shows the stored user balance. Sending hands the selected position
 * back to the owner through a CallbackListener. Recharging opens RechargeActivity, and tapping the
 * outer area dismisses the CustomPopWindow. The send button works only after setSendGiftListener
 * has been called and an item has been tapped; showGiftRain or updateBalance refresh the shown
 * balance.
 */
package com.example.paychat.main.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.paychat.R;
import com.example.paychat.bean.Gift;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.my.RechargeActivity;
import com.example.paychat.util.SpUtil;
import com.example.paychat.util.Utils;
import com.example.paychat.view.GiftViewPager;
import com.example.paychat.view.RainView;
import com.example.zhouwei.library.CustomPopWindow;

import java.util.List;

public class SendGiftView {

    @BindView(R.id.rv_giftall_gift)
    RainView rvGiftallGift;
    @BindView(R.id.view_touch_to_dismiss)
    View viewTouchToDismiss;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.cvp_layout_gift)
    GiftViewPager cvpLayoutGift;
    @BindView(R.id.tv_gift_balance)
    TextView tvGiftBalance;
    @BindView(R.id.btn_gift_recharge)
    TextView btnGiftRecharge;
    @BindView(R.id.btn_gift_send)
    TextView btnGiftSend;
    private Context context;
    /**
     * -1 means no gift has been chosen yet, and the send button does nothing until an item is
     * tapped.
     */
    private int giftPos = -1;
    private List<Gift> gifts;
    private CustomPopWindow popupWindow;
    private CallbackListener<Integer> sendGiftListener;

    public SendGiftView(Context context, View rootView, CustomPopWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
        // ButterKnife.bind runs SendGiftView_ViewBinding, which fills the @BindView fields and
        // wires the clicks, so initView must come after it or cvpLayoutGift would still be null.
        ButterKnife.bind(this, rootView);
        initView();

    }

    private void initView() {
        cvpLayoutGift.setOnItemClickListener(new GiftViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position is stored exactly as GiftViewPager reports it and is not mapped to
                // a Gift, so the send listener has to index the same list that was passed to
                // setGifts.
                giftPos = position;
            }
        });
        updateBalance();
    }

    public void setGifts(List<Gift> gifts) {
        this.gifts = gifts;
        // giftPos is not reset here, so a position tapped before the list changes is still what
        // send reports.
        cvpLayoutGift.setData(gifts);
        updateBalance();
    }

    public void setSendGiftListener(CallbackListener<Integer> sendGiftListener) {
        this.sendGiftListener = sendGiftListener;

    }

    public Context getContext() {
        return context;
    }

    @OnClick({R.id.btn_gift_recharge, R.id.btn_gift_send, R.id.view_touch_to_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_touch_to_dismiss:
                //如果PopupWindow不为Null，就隐藏
                if (null != popupWindow) {
                    popupWindow.dissmiss();
                }
                break;
            case R.id.btn_gift_recharge:
                Intent intent = new Intent(getContext(), RechargeActivity.class);
                // The stored balance goes to RechargeActivity as a string extra named balance, and
                // it is an empty string when nothing is stored.
                intent.putExtra("balance", SpUtil.getParam(getContext(), "balance", "").toString());
                getContext().startActivity(intent);
                break;
            case R.id.btn_gift_send:
                if (sendGiftListener != null && giftPos != -1) {
                    sendGiftListener.onSuccess(giftPos);
                }
                break;
        }
    }

    public void showGiftRain(String url) {
        Utils.showGiftRain(getContext(), rvGiftallGift, url);
        updateBalance();
    }

    public void updateBalance() {
        tvGiftBalance.setText(Utils.loadUserBalance(getContext()) + getContext().getResources().getString(R.string.app_currency));
    }
}
