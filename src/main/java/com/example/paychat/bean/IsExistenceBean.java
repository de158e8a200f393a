package com.example.paychat.bean;

/**
 * Whether a third-party account is registered (isRegister); code -1 is not.
 */
public class IsExistenceBean {

    /**
     * An int, so an unset code reads 0, which differs from the -1 for an unregistered account.
     */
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
