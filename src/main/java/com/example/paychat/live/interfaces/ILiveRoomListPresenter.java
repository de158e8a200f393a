/*
 * Presenter contract for the room list and room entry, matching ILiveRoomListModel without the
 * callback.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface ILiveRoomListPresenter {

    void fetchRoomList(LoadingListener loadingListener, Integer isFree, String city, String ageRange, int page, int pageSize);

    void roomEnter(LoadingListener loadingListener, String id);

}
