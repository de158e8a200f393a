/*
 * Plain holder of a reply: a status code, a message and a nested DataBean. There is no logic, so
 * each getter returns the value last set.
 */
package com.example.paychat.bean;

/**
 * Video-call price per minute of a user (getPostPrice).
 */
public class GetPostPriceBean {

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

    public static class DataBean {

        /**
         * Whole-number price that stays 0 when unset, the same as a real zero price.
         */
        private int price;

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
