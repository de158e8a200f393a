/*
 * Presenter contract for the room detail, close, leave and live-end requests, each keyed by the
 * room ID.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface ILiveRoomPresenter {

    void roomDetailed(LoadingListener loadingListener, String id);

    void roomClose(LoadingListener loadingListener, String id);

    void roomLeave(LoadingListener loadingListener, String id);

    void liveEnd(LoadingListener loadingListener, String id);

}
