/*
 * Presenter contract that mirrors ILiveRoomCreateModel without the callback, so results go to a
 * view instead.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface ILiveRoomCreatePresenter {

    void createRoom(LoadingListener loadingListener, String title, String cover, int isFree, double longitude, double latitude);

    void fetchAccidentInterruptRoom(LoadingListener loadingListener);

}
