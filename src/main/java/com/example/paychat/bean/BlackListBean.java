/*
 * Holds one relation list response: code, message and data, a list of users each with an id,
 * nickname, photo, job, age and sex.
 */
package com.example.paychat.bean;

import java.util.List;

/**
 * Relation list page (getRelationList), e.g. the blacklist; entries also feed the address book.
 */
public class BlackListBean {

    private int code;
    private String message;
    /**
     * Null when absent; the getter returns the stored list, not a copy.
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
     * One related user; sex 1 is male.
     */
    public static class DataBean {

        /**
         * An int, so a user whose age is missing from the response reads as 0.
         */
        private int age;
        /**
         * A String id here, while the video-call records hold customer_id as an int. Comparing ids
         * across the two needs a conversion first.
         */
        private String customer_id;
        private String job;
        private String nick_name;
        private String photo;
        /**
         * Only the value 1 is defined as male. Every other value, including the default 0 when the
         * key is absent, is not.
         */
        private int sex;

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

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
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
