/*
 * Connects a user-search screen to UserSearchModel: each search is forwarded with its city and
 * paging values, and a successful list is pushed to the view through getSearchUser. Failures reach
 * the user only as the toasts the model shows, because this presenter's onFail does nothing.
 */
package com.example.paychat.main.model;

import com.example.paychat.bean.SearchUser;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.interfaces.IUserSearchModel;
import com.example.paychat.main.interfaces.IUserSearchPresenter;
import com.example.paychat.main.interfaces.IUserSearchView;

import java.util.List;

public class UserSearchPresenter implements IUserSearchPresenter {
    private IUserSearchView userSearchView;
    private IUserSearchModel userSearchModel;

    public UserSearchPresenter(IUserSearchView userSearchView) {
        this.userSearchView = userSearchView;
        // Each presenter builds its own model, so presenters share no state.
        this.userSearchModel = new UserSearchModel();
    }

    @Override
    public void searchMaleUser(LoadingListener loadingListener, String city, int page, int limit) {
        userSearchModel.searchMaleUser(loadingListener, city, page, limit, new CallbackListener<List<SearchUser>>() {
            @Override
            public void onFail(Object o) {

            }

            @Override
            public void onSuccess(List<SearchUser> searchUsers) {
                userSearchView.getSearchUser(searchUsers);
            }
        });
    }
}
