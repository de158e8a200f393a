package com.example.paychat.main.interfaces;

import com.example.paychat.interfaces.LoadingListener;

/**
 * Presenter side of the gift list and sending a gift.
 */
public interface IGiftPresenter {

    void sendGift(LoadingListener loadingListener, String toUserId, String gift_id, int send_type, String room_id);

    /**
     * Overload without send_type and room_id; the implementation chooses those.
     */
    void sendGift(LoadingListener loadingListener, String toUserId, String gift_id);

    void getGiftList(LoadingListener loadingListener);
}
