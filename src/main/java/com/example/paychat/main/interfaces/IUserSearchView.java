/*
 * Receives one page of SearchUser results.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.SearchUser;

import java.util.List;

public interface IUserSearchView {

    void getSearchUser(List<SearchUser> searchUsers);
}
