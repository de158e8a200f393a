/*
 * Serializable mutable holder for 14 fields: two long timestamps, a long action_id, int counts and
 * flags, and String titles, photos and a nickname, all printed by toString.
 */
package com.example.paychat.bean;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, both of which Java serialization handles, so an instance
 * can be serialized without extra code.
 */
public class Dynamic implements Serializable{

    /**
     * Stored as long; the code fixes no unit, so whether these are seconds or milliseconds depends
     * on what the setter is given.
     */
    private long create_time;
    private long last_login_time;
    private int sex;
    private String action_photo;
    private String photo;
    /**
     * An int rather than a boolean, stored exactly as passed with no 0/1 check.
     */
    private int is_praise;
    private int comment_cnt;
    private int praise_cnt;
    /**
     * The one long id here, while customer_id is an int, so action_id can hold values past
     * 2147483647 that customer_id cannot.
     */
    private long action_id;
    private String action_title;
    private String nick_name;
    private int customer_id;
    private int age;
    private int gift_cnt;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(long last_login_time) {
        this.last_login_time = last_login_time;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAction_photo() {
        return action_photo;
    }

    public void setAction_photo(String action_photo) {
        this.action_photo = action_photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getComment_cnt() {
        return comment_cnt;
    }

    public void setComment_cnt(int comment_cnt) {
        this.comment_cnt = comment_cnt;
    }

    public int getPraise_cnt() {
        return praise_cnt;
    }

    /**
     * Counts are plain ints set wholesale; nothing here increments them, so a change must be
     * written as the new total.
     */
    public void setPraise_cnt(int praise_cnt) {
        this.praise_cnt = praise_cnt;
    }

    public long getAction_id() {
        return action_id;
    }

    public void setAction_id(long action_id) {
        this.action_id = action_id;
    }

    public String getAction_title() {
        return action_title;
    }

    public void setAction_title(String action_title) {
        this.action_title = action_title;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGift_cnt() {
        return gift_cnt;
    }

    public void setGift_cnt(int gift_cnt) {
        this.gift_cnt = gift_cnt;
    }

    /**
     * Prints every field in declaration order; String fields are wrapped in single quotes and a
     * null one appears as 'null'.
     */
    @Override
    public String toString() {
        return "Dynamic{" +
                "create_time=" + create_time +
                ", last_login_time=" + last_login_time +
                ", sex=" + sex +
                ", action_photo='" + action_photo + '\'' +
                ", photo='" + photo + '\'' +
                ", is_praise=" + is_praise +
                ", comment_cnt=" + comment_cnt +
                ", praise_cnt=" + praise_cnt +
                ", action_id=" + action_id +
                ", action_title='" + action_title + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", customer_id=" + customer_id +
                ", age=" + age +
                ", gift_cnt=" + gift_cnt +
                '}';
    }
}
