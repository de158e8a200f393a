/*
 * Reply envelope whose data is a list of InviterList entries, stored with the status code and
 * message.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * A page of users the user invited (getInvitedCustomerList).
 */
public class InvitedCustomerList {

    private int code;
    private String message;
    /**
     * Null until set, which is distinct from an empty page.
     */
    private List<InviterList> data;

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

    public List<InviterList> getData() {
        return data;
    }

    public void setData(List<InviterList> data) {
        this.data = data;
    }
}
