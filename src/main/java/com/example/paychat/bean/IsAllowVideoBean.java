/*
 * Reply envelope with two levels of status: the outer code and message, and a second code inside
 * DataBean next to a balance. The class holds them without logic.
 */
package com.example.paychat.bean;

/**
 * Whether the user may start a video call (isAllowVideo).
 */
public class IsAllowVideoBean {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * code2 1 allows the call; blance is the caller's balance.
     */
    public static class DataBean {

        /**
         * Stays 0 when unset, and 0 is not the allowing value 1.
         */
        private int code2;
        /**
         * A double, so a balance such as 12.5 keeps its fraction; it stays 0.0 when unset.
         */
        private double blance;

        public int getCode2() {
            return code2;
        }

        public void setCode2(int code2) {
            this.code2 = code2;
        }

        public double getBlance() {
            return blance;
        }

        public void setBlance(double blance) {
            this.blance = blance;
        }
    }
}
