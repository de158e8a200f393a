/*
 * View contract that receives the created room's data and the interrupted-room status, both
 * already unwrapped.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.live.bean.FetchAccidentInterruptLiveRoom;
import com.example.paychat.live.bean.LiveRoomCreate;

public interface ILiveRoomCreateView {

    void getData(LiveRoomCreate liveRoomCreate);

    void getRoomStatus(FetchAccidentInterruptLiveRoom fetchAccidentInterruptLiveRoom);
}
