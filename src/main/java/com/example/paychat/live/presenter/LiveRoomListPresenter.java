/*
 * Bridges the live-room list screen and a LiveRoomListModel it creates itself. It requests a
 * filtered, paged room list and enters a chosen room, forwarding replies to ILiveRoomListView. The
 * list call reports both outcomes, with the envelope on success and null on failure. Entering a
 * room reports only success.
 */
package com.example.paychat.live.presenter;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.bean.LiveRoom;
import com.example.paychat.live.bean.LiveRoomEnter;
import com.example.paychat.live.interfaces.ILiveRoomListModel;
import com.example.paychat.live.interfaces.ILiveRoomListPresenter;
import com.example.paychat.live.interfaces.ILiveRoomListView;
import com.example.paychat.live.model.LiveRoomListModel;

import java.util.List;

public class LiveRoomListPresenter implements ILiveRoomListPresenter {
    private ILiveRoomListModel liveRoomListModel;
    private ILiveRoomListView liveRoomListView;

    public LiveRoomListPresenter(ILiveRoomListView liveRoomListView) {
        this.liveRoomListView = liveRoomListView;
        this.liveRoomListModel = new LiveRoomListModel();
    }

    @Override
    public void fetchRoomList(LoadingListener loadingListener, Integer isFree, String city, String ageRange, int page, int pageSize) {
        liveRoomListModel.fetchRoomList(loadingListener, isFree, city, ageRange, page, pageSize, new CallbackListener<BaseModel<List<LiveRoom>>>() {
            @Override
            public void onSuccess(BaseModel<List<LiveRoom>> result) {
                liveRoomListView.getData(result);
            }

            @Override
            public void onFail(Object result) {
                // Failure is reported through the same getData method with null, so getData must
                // check its argument before reading the list.
                liveRoomListView.getData(null);
            }
        });
    }

    @Override
    public void roomEnter(LoadingListener loadingListener, String room_id) {
        liveRoomListModel.roomEnter(loadingListener, room_id, new CallbackListener<BaseModel<LiveRoomEnter>>() {
            @Override
            public void onSuccess(BaseModel<LiveRoomEnter> result) {
                // The full LiveRoomEnter envelope is handed over, and a failed enter makes no view
                // call.
                liveRoomListView.roomEnter(result);
            }

            @Override
            public void onFail(Object result) {

            }
        });
    }
}
