/*
 * Wraps a reply whose data is a list of PriPhoto items, next to its status code and message. The
 * class only stores and returns these values.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * A page of a user's private photos.
 */
public class GetPriPhotoList {

    private int code;
    private String message;
    /**
     * Stays null until set.
     */
    private List<PriPhoto> data;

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

    public List<PriPhoto> getData() {
        return data;
    }

    public void setData(List<PriPhoto> data) {
        this.data = data;
    }
}
