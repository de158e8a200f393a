/*
 * Model contract for fetching one room's RoomExpense by ID. It reports progress through
 * LoadingListener and the wrapped result through CallbackListener.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.RoomExpense;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

public interface ILiveRoomExpenseModel {

    void roomExpense(LoadingListener loadingListener, String id, CallbackListener<BaseModel<RoomExpense>> callbackListener);
}
