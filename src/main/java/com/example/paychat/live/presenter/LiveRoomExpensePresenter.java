/*
 * Forwards a room-expense request for one room id to a LiveRoomExpenseModel it creates itself. On
 * success it hands the view the full BaseModel<RoomExpense> envelope, and failures are dropped
 * without reaching the view.
 */
package com.example.paychat.live.presenter;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.RoomExpense;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.interfaces.ILiveRoomExpenseModel;
import com.example.paychat.live.interfaces.ILiveRoomExpensePresenter;
import com.example.paychat.live.interfaces.ILiveRoomExpenseView;
import com.example.paychat.live.model.LiveRoomExpenseModel;

public class LiveRoomExpensePresenter implements ILiveRoomExpensePresenter {
    private ILiveRoomExpenseModel liveRoomExpenseModel;
    private ILiveRoomExpenseView liveRoomExpenseView;

    public LiveRoomExpensePresenter(ILiveRoomExpenseView liveRoomExpenseView) {
        this.liveRoomExpenseView = liveRoomExpenseView;
        this.liveRoomExpenseModel = new LiveRoomExpenseModel();
    }

    @Override
    public void roomExpense(LoadingListener loadingListener, String room_id) {
        liveRoomExpenseModel.roomExpense(loadingListener, room_id, new CallbackListener<BaseModel<RoomExpense>>() {
            @Override
            public void onSuccess(BaseModel<RoomExpense> result) {
                // The whole envelope is passed, so the view reads getData itself and can also see
                // the code and message.
                liveRoomExpenseView.roomExpense(result);
            }

            // Empty, so a failed request leaves the view without any call.
            @Override
            public void onFail(Object result) {

            }
        });
    }
}
