/*
 * Model contract for two server requests: creating a room from a title, cover, free flag and
 * coordinates, and checking for a room that was interrupted. Each request shows progress through
 * the LoadingListener and hands the parsed BaseModel to the CallbackListener.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.live.bean.FetchAccidentInterruptLiveRoom;
import com.example.paychat.live.bean.LiveRoomCreate;

public interface ILiveRoomCreateModel {

    void createRoom(LoadingListener loadingListener, String title, String cover, int isFree, double longitude, double latitude, CallbackListener<BaseModel<LiveRoomCreate>> callbackListener);

    void fetchAccidentInterruptRoom(LoadingListener loadingListener, CallbackListener<BaseModel<FetchAccidentInterruptLiveRoom>> callbackListener);
}
