/*
 * String keys shared across screens; CHAT_INFO is the argument key under which ChatFragment reads
 * its ChatInfo.
 */
package com.example.paychat.im;

public class Constants {
    public final static String USERINFO = "userInfo";
    public final static String ICON_URL = "icon_url";
    public final static String ACCOUNT = "account";
    public final static String PWD = "password";
    public final static String ROOM = "room";
    public final static String CHAT_INFO = "chatInfo";
    public final static String LOGOUT = "logout";
    public final static String AUTO_LOGIN = "auto_login";
}
