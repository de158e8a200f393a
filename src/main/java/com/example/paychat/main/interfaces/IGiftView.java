/*
 * Receives a gift-send result and the list of available gifts.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.Gift;
import com.example.paychat.bean.PostGiftBean;

import java.util.List;

public interface IGiftView {

    void getGift(PostGiftBean postGiftBean);

    void getGiftList(List<Gift> gifts);
}
