/*
 * Fetches the current Balance; the result goes to the CallbackListener, and progress is reported
 * through the LoadingListener.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.Balance;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

public interface IMyBalModel {

    void getMyBal(LoadingListener loadingListener, CallbackListener<Balance> callbackListener);
}
