/*
 * View contract for room detail, close and live-end results. roomLeave receives no data, and
 * liveEnd gets the unwrapped LiveEnd rather than a BaseModel.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.live.bean.LiveEnd;
import com.example.paychat.live.bean.LiveRoomClose;
import com.example.paychat.live.bean.LiveRoomDetail;

public interface ILiveRoomView {

    void roomDetailed(BaseModel<LiveRoomDetail> liveRoomDetail);

    void roomLeave();

    void roomClose(BaseModel<LiveRoomClose> liveRoomClose);

    void liveEnd(LiveEnd liveEnd);
}
