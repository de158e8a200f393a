package com.example.paychat.bean;

/**
 * Answer of a like toggle (short video, comment, private photo).
 */
public class DoLlike {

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
     * The like status after the toggle; 0 is not liked.
     */
    public static class DataBean {

        /**
         * Show this value rather than flipping the local flag, so the icon matches the server
         * after repeated taps. A missing key reads as 0.
         */
        private int likeStatus;

        public int getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(int likeStatus) {
            this.likeStatus = likeStatus;
        }
    }
}
