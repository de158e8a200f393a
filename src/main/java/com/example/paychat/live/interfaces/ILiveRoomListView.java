/*
 * View contract that receives a page of rooms and the room-entry result, each as a full BaseModel.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.live.bean.LiveRoom;
import com.example.paychat.live.bean.LiveRoomEnter;

import java.util.List;

public interface ILiveRoomListView {

    void getData(BaseModel<List<LiveRoom>> listBaseModel);

    void roomEnter(BaseModel<LiveRoomEnter> roomEnterBaseModel);
}
