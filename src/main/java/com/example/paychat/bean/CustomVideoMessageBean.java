/*
 * Public-field holder for a command id, user id and message text, printed in one line by toString.
 */
package com.example.paychat.bean;

public class CustomVideoMessageBean {
    //指令id
    public int cmdID;
    //用户id
    public String userID;
    //描述消息
    public String message;

    @Override
    public String toString() {
        return "CustomVideoMessageBean{" +
                "cmdID=" + cmdID +
                "userID=" + userID +
                ", message='" + message + '\'' +
                '}';
    }
}
