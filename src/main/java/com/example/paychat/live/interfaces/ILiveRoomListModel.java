/*
 * Model contract for paging through live rooms filtered by free flag, city and age range, and for
 * entering a room by ID. Both requests report progress through LoadingListener and return a full
 * BaseModel through CallbackListener.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.bean.LiveRoom;
import com.example.paychat.live.bean.LiveRoomEnter;

import java.util.List;

public interface ILiveRoomListModel {

    /**
     * isFree is boxed so it can be null; page and pageSize are forwarded unchanged.
     */
    void fetchRoomList(LoadingListener loadingListener, Integer isFree, String city, String ageRange, int page, int pageSize, CallbackListener<BaseModel<List<LiveRoom>>> callbackListener);

    void roomEnter(LoadingListener loadingListener, String id, CallbackListener<BaseModel<LiveRoomEnter>> callbackListener);
}
