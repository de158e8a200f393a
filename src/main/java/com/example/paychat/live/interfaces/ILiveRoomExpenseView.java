/*
 * View contract that receives the whole expense BaseModel, including its code and message.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.bean.RoomExpense;

public interface ILiveRoomExpenseView {

    void roomExpense(BaseModel<RoomExpense> roomExpenseBaseModel);
}
