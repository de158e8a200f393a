/*
 * Model contract for four requests keyed by one room ID: details, closing, leaving and ending the
 * broadcast. Each reports progress through LoadingListener.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.bean.BaseBean;
import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.bean.LiveEnd;
import com.example.paychat.live.bean.LiveRoomClose;
import com.example.paychat.live.bean.LiveRoomDetail;

public interface ILiveRoomModel {

    void roomDetailed(LoadingListener loadingListener, String id, CallbackListener<BaseModel<LiveRoomDetail>> callbackListener);

    void roomClose(LoadingListener loadingListener, String id, CallbackListener<BaseModel<LiveRoomClose>> callbackListener);

    /**
     * Unlike the other three, this callback carries a plain BaseBean with no typed payload.
     */
    void roomLeave(LoadingListener loadingListener, String id, CallbackListener<BaseBean> callbackListener);

    void liveEnd(LoadingListener loadingListener, String id, CallbackListener<BaseModel<LiveEnd>> callbackListener);
}
