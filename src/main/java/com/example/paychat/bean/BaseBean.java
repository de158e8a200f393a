package com.example.paychat.bean;

/**
 * Common response envelope: code 0 is success; result carries a yes/no answer where an
 * endpoint has one (e.g. checkMobileIsExistence).
 */
public class BaseBean {

    private int code;
    private String message;
    /**
     * A boolean defaults to false, so a missing result reads the same as a "no" answer. Check code
     * first.
     */
    private boolean result;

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

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
