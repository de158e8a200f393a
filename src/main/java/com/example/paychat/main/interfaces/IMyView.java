/*
 * Receives the UserInfoBean for either of the two user-info requests.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.UserInfoBean;

public interface IMyView {

    void getMyInfo(UserInfoBean userInfoBean);

    void getUserInfo(UserInfoBean userInfoBean);
}
