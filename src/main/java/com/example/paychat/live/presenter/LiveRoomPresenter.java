/*
 * Links the live-room screen to LiveRoomModel for four per-room actions: loading detail, closing,
 * leaving and ending the live. Each call passes the room id and the screen's LoadingListener
 * straight to the model, whose callbacks run only for HTTP 200 replies. This presenter forwards
 * each onSuccess to the matching ILiveRoomView method and ignores every onFail, so failures reach
 * the user only through the model's toasts.
 */
package com.example.paychat.live.presenter;

import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.bean.LiveEnd;
import com.example.paychat.live.bean.LiveRoomClose;
import com.example.paychat.live.bean.LiveRoomDetail;
import com.example.paychat.live.interfaces.ILiveRoomModel;
import com.example.paychat.live.interfaces.ILiveRoomPresenter;
import com.example.paychat.live.interfaces.ILiveRoomView;
import com.example.paychat.live.model.LiveRoomModel;

public class LiveRoomPresenter implements ILiveRoomPresenter {
    private ILiveRoomModel liveRoomModel;
    private ILiveRoomView liveRoomView;

    public LiveRoomPresenter(ILiveRoomView liveRoomView) {
        this.liveRoomView = liveRoomView;
        // LiveRoomModel holds no state, so creating one per presenter costs nothing beyond the
        // object.
        this.liveRoomModel = new LiveRoomModel();
    }

    @Override
    public void roomDetailed(LoadingListener loadingListener, String room_id) {
        liveRoomModel.roomDetailed(loadingListener, room_id, new CallbackListener<BaseModel<LiveRoomDetail>>() {
            @Override
            public void onSuccess(BaseModel<LiveRoomDetail> result) {
                // The view receives the whole envelope, so it reads the LiveRoomDetail through
                // getData.
                liveRoomView.roomDetailed(result);
            }

            @Override
            public void onFail(Object result) {

            }
        });
    }

    @Override
    public void roomClose(LoadingListener loadingListener, String room_id) {
        liveRoomModel.roomClose(loadingListener, room_id, new CallbackListener<BaseModel<LiveRoomClose>>() {
            @Override
            public void onSuccess(BaseModel<LiveRoomClose> result) {
                // As with detail, the full LiveRoomClose envelope is forwarded.
                liveRoomView.roomClose(result);
            }

            @Override
            public void onFail(Object result) {

            }
        });
    }

    @Override
    public void roomLeave(LoadingListener loadingListener, String room_id) {
        liveRoomModel.roomLeave(loadingListener, room_id, new CallbackListener<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                // The BaseBean result is discarded, and the view only learns that leaving
                // succeeded.
                liveRoomView.roomLeave();
            }

            @Override
            public void onFail(Object result) {

            }
        });
    }

    @Override
    public void liveEnd(LoadingListener loadingListener, String room_id) {
        liveRoomModel.liveEnd(loadingListener, room_id, new CallbackListener<BaseModel<LiveEnd>>() {
            @Override
            public void onSuccess(BaseModel<LiveEnd> result) {
                // Unlike detail and close, only the LiveEnd payload is passed, not the envelope.
                liveRoomView.liveEnd(result.getData());
            }

            @Override
            public void onFail(Object result) {

            }
        });
    }
}
