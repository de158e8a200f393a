/*
 * Holds one user row with two copies of the id and of the nickname: a camel-case one (customerId,
 * nickName) and a snake-case one (customer_id, nick_name). Only the camel-case copies have
 * getters. getCustomerId and getNickName fall back to the snake-case copy when their own copy is
 * unset, and they store what they return, so the first getter call changes the object's state.
 * getJob likewise turns null into an empty string. toString reads the raw fields, so its output
 * depends on whether those getters have run.
 */
package com.example.paychat.bean;

import android.text.TextUtils;

public class SearchUser {

    private int age;
    private int customerId;
    private String nickName;
    private int customer_id;
    private String nick_name;
    private int sex;
    private String photo;
    private String videoPrice;
    private long last_login_time;
    private int goddess_cnt;
    private int post_price;
    private String job;
    private String service_status;
    public long getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getGoddess_cnt() {
        return goddess_cnt;
    }

    public void setGoddess_cnt(int goddess_cnt) {
        this.goddess_cnt = goddess_cnt;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }


    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    /**
     * Zero counts as unset. With customerId 0 and customer_id 42 this returns 42 and keeps it, so
     * a later setCustomer_id(7) no longer changes the result, while setCustomerId still does.
     */
    public int getCustomerId() {
        if (customerId == 0) {
            customerId = customer_id;
        }
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either is replaced by nick_name, which may
     * itself be null. A non-empty nickName always wins.
     */
    public String getNickName() {
        if (TextUtils.isEmpty(nickName)) {
            nickName = nick_name;
        }
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public String getVideoPrice() {
        return videoPrice;
    }

    public void setVideoPrice(String videoPrice) {
        this.videoPrice = videoPrice;
    }

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    public int getPost_price() {
        return post_price;
    }

    public void setPost_price(int post_price) {
        this.post_price = post_price;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getJob() {
        // Stores "" in place of null or empty, so this getter never returns null.
        if (TextUtils.isEmpty(job)){
            job="";
        }
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    @Override
    public String toString() {
        return "SearchUser{" +
                "age=" + age +
                ", customerId=" + customerId +
                ", nickName='" + nickName + '\'' +
                ", photo='" + photo + '\'' +
                ", sex=" + sex +
                ", videoPrice='" + videoPrice + '\'' +
                ", last_login_time=" + last_login_time +
                ", goddess_cnt=" + goddess_cnt +
                ", nick_name='" + nick_name + '\'' +
                ", service_status='" + service_status + '\'' +
                ", post_price=" + post_price +
                ", customer_id=" + customer_id +
                ", job='" + job + '\'' +
                '}';
    }
}
