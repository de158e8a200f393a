/*
 * Presenter entry point that requests the balance for a view.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface IMyBalPresenter {

    void getMyBal(LoadingListener loadingListener);
}
