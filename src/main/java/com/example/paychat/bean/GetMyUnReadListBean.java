/*
 * Holds one response whose data lists notices, each with an int type, content text and a creation
 * time.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Answer of getMyUnReadList.
 */
public class GetMyUnReadListBean {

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
    /**
     * Declared after the accessors, which Java allows. It is an instance field like code and
     * message and is null when absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One notice; create_time is epoch millis.
     */
    public static class DataBean {
        /**
         * An int with no range check; a missing value reads 0.
         */
        private int type;
        private String content;
        /**
         * A long, so millisecond values past 2,147,483,647 are kept whole.
         */
        private long create_time;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }
    }
}
