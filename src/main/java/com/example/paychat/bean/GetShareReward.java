/*
 * Reply envelope whose data is a single ShareReward object, stored beside the status code and
 * message with no logic of its own.
 */
package com.example.paychat.bean;

/**
 * Referral rewards of the user (getShareReward).
 */
public class GetShareReward {

    private int code;
    private String message;
    /**
     * Null until set.
     */
    private ShareReward data;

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

    public ShareReward getData() {
        return data;
    }

    public void setData(ShareReward data) {
        this.data = data;
    }
}
