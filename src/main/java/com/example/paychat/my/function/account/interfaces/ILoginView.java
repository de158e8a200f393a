/*
 * Single callback the screen receives once a sign-in has succeeded.
 */
package com.example.paychat.my.function.account.interfaces;

import com.example.paychat.bean.User;

public interface ILoginView {

    /**
     * 登录成功
     */
    void onLogin(User user);
}
