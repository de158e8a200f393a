/*
 * Holds a code, a message and data, a list of ShortVideo items. data stays null when the response
 * has no list, and getData returns the stored list, not a copy.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * A page of a user's short videos.
 */
public class FetchShortVideoList {

    private int code;
    private String message;
    private List<ShortVideo> data;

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

    public List<ShortVideo> getData() {
        return data;
    }

    public void setData(List<ShortVideo> data) {
        this.data = data;
    }
}
