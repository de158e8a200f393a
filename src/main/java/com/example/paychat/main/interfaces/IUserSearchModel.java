/*
 * Searches male users in a city one page at a time, with page and limit selecting the slice.
 * Results come back as a list of SearchUser through the CallbackListener.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.SearchUser;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

import java.util.List;

public interface IUserSearchModel {

    void searchMaleUser(LoadingListener loadingListener, String city, int page, int limit, CallbackListener<List<SearchUser>> listener);
}
