/*
 * Holds a code, a message and data, a list of ShortVideoComment items. data is null when the
 * response has no list, and getData returns the stored list, not a copy.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * A page of short-video comments.
 */
public class FetchShortVideoCommentList {

    private int code;
    private String message;
    private List<ShortVideoComment> data;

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

    public List<ShortVideoComment> getData() {
        return data;
    }

    public void setData(List<ShortVideoComment> data) {
        this.data = data;
    }
}
