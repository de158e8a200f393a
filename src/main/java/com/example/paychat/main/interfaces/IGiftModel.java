/*
 * Contract implemented by GiftModel: each call takes a LoadingListener for the progress indicator
 * and hands the parsed server reply to the CallbackListener.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.Gift;
import com.example.paychat.bean.PostGiftBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

import java.util.List;

/**
 * Network layer for the gift list and sending a gift.
 */
public interface IGiftModel {

    void sendGift(LoadingListener loadingListener, String toUserId, String gift_id, int send_type, String room_id, CallbackListener<PostGiftBean> callbackListener);

    void getGiftList(LoadingListener loadingListener, CallbackListener<List<Gift>> callbackListener);
}
