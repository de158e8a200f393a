/*
 * Lets the gift screen send a gift and load the gift catalogue through GiftModel, handing each
 * successful result to the view. The three-argument sendGift is a shortcut into the five-argument
 * form, so both paths end in the same model call and the same view callback, getGift.
 */
package com.example.paychat.main.presenter;

import com.example.paychat.bean.Gift;
import com.example.paychat.bean.PostGiftBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.interfaces.IGiftModel;
import com.example.paychat.main.interfaces.IGiftPresenter;
import com.example.paychat.main.interfaces.IGiftView;
import com.example.paychat.main.model.GiftModel;

import java.util.List;

public class GiftPresenter implements IGiftPresenter {
    private IGiftView giftView;
    private IGiftModel giftModel;

    public GiftPresenter(IGiftView giftView) {
        this.giftModel = new GiftModel();
        this.giftView = giftView;
    }

    @Override
    public void sendGift(LoadingListener loadingListener, String toUserId, String gift_id, int send_type, String room_id) {
        // The send type and room are passed through to the model without checks.
        giftModel.sendGift(loadingListener, toUserId, gift_id, send_type, room_id, new CallbackListener<PostGiftBean>() {
            @Override
            public void onFail(Object o) {

            }

            // Only a successful send reaches the view; onFail is empty, so a failed send produces
            // no view callback.
            @Override
            public void onSuccess(PostGiftBean postGiftBean) {
                giftView.getGift(postGiftBean);
            }
        });
    }

    @Override
    public void sendGift(LoadingListener loadingListener, String toUserId, String gift_id) {
        // The short form sends with send type 0 and room id "0".
        sendGift(loadingListener, toUserId, gift_id, 0, "0");
    }

    /**
     * Loads the gift list in one request with no paging, and the list goes to getGiftList on
     * success.
     */
    @Override
    public void getGiftList(LoadingListener loadingListener) {
        giftModel.getGiftList(loadingListener, new CallbackListener<List<Gift>>() {
            @Override
            public void onFail(Object o) {

            }

            @Override
            public void onSuccess(List<Gift> gifts) {
                giftView.getGiftList(gifts);
            }
        });
    }

}
