/*
 * Presenter entry point for the paged male-user search by city.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface IUserSearchPresenter {

    void searchMaleUser(LoadingListener loadingListener, String city, int page, int limit);
}
