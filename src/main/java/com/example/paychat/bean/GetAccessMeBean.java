/*
 * Holds one visitor list response: data lists visits, each with the visitor's id, nickname, photo,
 * job, age, sex and visit time.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Visitors of the user (getAccessMe).
 */
public class GetAccessMeBean {

    private int code;
    private String message;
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
     * One visit; the server spells the name key nike_name; access_time is epoch millis.
     */
    public static class DataBean {

        /**
         * A long, since millisecond times pass the int range: 1,000,000,000,000 ms is over 465
         * times Integer.MAX_VALUE.
         */
        private long access_time;
        /**
         * The int fields read 0 when the response omits them, so an age or sex of 0 can also mean
         * missing.
         */
        private int age;
        /**
         * A String, matching BlackListBean, so ids from both lists compare with equals.
         */
        private String customer_id;
        private String job;
        /**
         * The accessors keep the same spelling, getNike_name, so code that calls getNick_name on
         * other beans must use this name here.
         */
        private String nike_name;
        private String photo;
        private int sex;

        public long getAccess_time() {
            return access_time;
        }

        public void setAccess_time(long access_time) {
            this.access_time = access_time;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getCustomer_id() {
            return customer_id;
        }

        public void setCustomer_id(String customer_id) {
            this.customer_id = customer_id;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getNike_name() {
            return nike_name;
        }

        public void setNike_name(String nike_name) {
            this.nike_name = nike_name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }
    }
}
