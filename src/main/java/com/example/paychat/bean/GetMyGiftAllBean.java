/*
 * Holds one response whose data lists gifts, each with a name, an image and a giftCount.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Gifts a user received, totalled per gift (getMyGiftAll).
 */
public class GetMyGiftAllBean {

    private int code;
    private String message;
    /**
     * Null when absent. Each entry is one kind of gift: for example, three roses show as a single
     * entry with giftCount 3.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * An int count per gift, holding values up to 2,147,483,647; a missing count reads 0.
         */
        private int giftCount;
        private String giftImage;
        private String giftName;

        public int getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(int giftCount) {
            this.giftCount = giftCount;
        }

        public String getGiftImage() {
            return giftImage;
        }

        public void setGiftImage(String giftImage) {
            this.giftImage = giftImage;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }
    }
}
