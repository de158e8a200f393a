/*
 * Presenter contract that requests a room's expense data by ID.
 */
package com.example.paychat.live.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface ILiveRoomExpensePresenter {

    void roomExpense(LoadingListener loadingListener, String id);

}
