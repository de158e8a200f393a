/*
 * Uses the same code and message envelope as the other beans, with the payload typed as Balance.
 * getData returns null until the field is set.
 */
package com.example.paychat.bean;

/**
 * Balance of the user (getMyBal).
 */
public class GetMyBalBean {

    private int code;
    private String message;
    private Balance data;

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

    public Balance getData() {
        return data;
    }

    public void setData(Balance data) {
        this.data = data;
    }
}
