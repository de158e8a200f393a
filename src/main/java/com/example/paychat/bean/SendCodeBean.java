/*
 * Holds only the status code and message of a reply, with no data field; the code stays 0 and the
 * message null until set.
 */
package com.example.paychat.bean;

/**
 * Answer of get_code (SMS code sent).
 */
public class SendCodeBean {

    private int code;
    private String message;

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
}
