/*
 * Reply envelope whose data is a User object, held beside the status code and message with no
 * logic.
 */
package com.example.paychat.bean;

/**
 * Login answer; data is the logged-in user.
 */
public class LoginForCodeBean {

    private int code;
    private String message;
    /**
     * Null until set, so a reply without a user leaves it null.
     */
    private User data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public User getData() {
        return data;
    }

    public void setData(User data) {
        this.data = data;
    }
}
