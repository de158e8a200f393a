/*
 * Holds one banner response: code, message and data, a list of DataBean entries that each pair an
 * image string with a jump string.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Banner list of a home module (getAdvertList).
 */
public class ADListBean {

    private int code;
    private String message;
    /**
     * Null when the response carries no list. getData returns this same list, not a copy, so
     * changes to it change the bean.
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

    /**
     * One banner: its image and the page a tap opens.
     */
    public static class DataBean {

        /**
         * Both strings are kept as received, and nothing here checks their form.
         */
        private String image_url;
        private String jump_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
