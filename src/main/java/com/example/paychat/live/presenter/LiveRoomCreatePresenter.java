/*
 * Connects the room-creation screen to its model. Each view request is forwarded to a
 * LiveRoomCreateModel built in the constructor, and only successful replies come back to the view,
 * unwrapped to their data payload. Both onFail callbacks are empty, so on failure the view
 * receives no call at all.
 */
package com.example.paychat.live.presenter;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.bean.FetchAccidentInterruptLiveRoom;
import com.example.paychat.live.bean.LiveRoomCreate;
import com.example.paychat.live.interfaces.ILiveRoomCreateModel;
import com.example.paychat.live.interfaces.ILiveRoomCreatePresenter;
import com.example.paychat.live.interfaces.ILiveRoomCreateView;
import com.example.paychat.live.model.LiveRoomCreateModel;

public class LiveRoomCreatePresenter implements ILiveRoomCreatePresenter {
    private ILiveRoomCreateModel liveRoomCreateModel;
    private ILiveRoomCreateView liveRoomCreateView;

    /**
     * The model is created here rather than passed in, so each presenter owns its own model.
     */
    public LiveRoomCreatePresenter(ILiveRoomCreateView liveRoomCreateView) {
        this.liveRoomCreateView = liveRoomCreateView;
        this.liveRoomCreateModel = new LiveRoomCreateModel();
    }

    @Override
    public void createRoom(LoadingListener loadingListener, String title, String cover, int isFree, double longitude, double latitude) {
        // title, cover, isFree, longitude and latitude pass through unchanged. On success the view
        // gets result.getData(), the inner LiveRoomCreate rather than the envelope.
        liveRoomCreateModel.createRoom(loadingListener, title, cover, isFree, longitude, latitude, new CallbackListener<BaseModel<LiveRoomCreate>>() {
            @Override
            public void onSuccess(BaseModel<LiveRoomCreate> result) {
                liveRoomCreateView.getData(result.getData());
            }

            @Override
            public void onFail(Object result) {

            }
        });
    }

    @Override
    public void fetchAccidentInterruptRoom(LoadingListener loadingListener) {
        liveRoomCreateModel.fetchAccidentInterruptRoom(loadingListener, new CallbackListener<BaseModel<FetchAccidentInterruptLiveRoom>>() {
            @Override
            public void onSuccess(BaseModel<FetchAccidentInterruptLiveRoom> result) {
                // getRoomStatus likewise gets only the FetchAccidentInterruptLiveRoom payload, and
                // on failure the view is not called.
                liveRoomCreateView.getRoomStatus(result.getData());
            }

            @Override
            public void onFail(Object result) {

            }
        });
    }
}
