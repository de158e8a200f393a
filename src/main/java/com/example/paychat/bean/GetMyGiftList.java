/*
 * Holds a code, a message and data, a list of GetMyGift records. data stays null when the response
 * has no list, and getData returns the stored list, not a copy.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Received-gift records of the user (getMyGiftList).
 */
public class GetMyGiftList {

    private int code;
    private String message;
    private List<GetMyGift> data;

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

    public List<GetMyGift> getData() {
        return data;
    }

    public void setData(List<GetMyGift> data) {
        this.data = data;
    }
}
