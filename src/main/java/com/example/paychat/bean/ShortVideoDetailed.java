/*
 * Reply envelope whose data is a ShortVideoDetail, stored beside the status code and message
 * without logic.
 */
package com.example.paychat.bean;

/**
 * Details of a short video (shortVideoDetailed).
 */
public class ShortVideoDetailed {

    private int code;
    private String message;
    /**
     * Null until set, as when a reply carries no detail.
     */
    private ShortVideoDetail data;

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

    public ShortVideoDetail getData() {
        return data;
    }

    public void setData(ShortVideoDetail data) {
        this.data = data;
    }
}
