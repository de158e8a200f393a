/*
 * Mutable holder for one live room's details: most counters and rates are ints, while price,
 * is_attention and room_audience_cnt are Strings. Alongside sit sex, photo, nick_name and
 * customer_id, a list of AudienceList entries and an isClose int. Every field starts at Java's
 * default (0 or null) until its setter runs, and toString prints all of them in declaration order
 * for logging.
 */
package com.example.paychat.live.bean;

import java.util.List;

public class LiveRoomDetail {

    private int fans_cnt;
    private int rate_of_call;
    private String price;
    private int goddess_cnt;

    /**
     * Returns an int despite the boolean-style name, and pairs with setClose rather than
     * setIsClose; callers compare the number themselves, since no value mapping is defined here.
     */
    public int isClose() {
        return isClose;
    }

    public void setClose(int close) {
        isClose = close;
    }

    /**
     * Held as a String unlike the neighbouring int counters, so comparisons must be made on text.
     */
    private String is_attention;
    private int attention_cnt;
    private int allowWatch;
    private int report_cnt;
    /**
     * This audience count is a String while the other counts are ints, so parse it before doing
     * any arithmetic with it.
     */
    private String room_audience_cnt;
    private int rate_of_praise;
    /**
     * Null until set; the getter returns the same list reference it holds, so changes a caller
     * makes to the list show up here.
     */
    private List<AudienceList> audienceList;
    private int sex;
    private String photo;
    private String nick_name;
    private int customer_id;

    /**
     * Declared after its accessors, which Java allows since field order has no effect on methods;
     * it stays 0 until setClose runs.
     */
    private int isClose;

    public int getFans_cnt() {
        return fans_cnt;
    }

    public void setFans_cnt(int fans_cnt) {
        this.fans_cnt = fans_cnt;
    }

    public int getRate_of_call() {
        return rate_of_call;
    }

    public void setRate_of_call(int rate_of_call) {
        this.rate_of_call = rate_of_call;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getGoddess_cnt() {
        return goddess_cnt;
    }

    public void setGoddess_cnt(int goddess_cnt) {
        this.goddess_cnt = goddess_cnt;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public int getAttention_cnt() {
        return attention_cnt;
    }

    public void setAttention_cnt(int attention_cnt) {
        this.attention_cnt = attention_cnt;
    }

    public int getAllowWatch() {
        return allowWatch;
    }

    public void setAllowWatch(int allowWatch) {
        this.allowWatch = allowWatch;
    }

    public int getReport_cnt() {
        return report_cnt;
    }

    public void setReport_cnt(int report_cnt) {
        this.report_cnt = report_cnt;
    }

    public String getRoom_audience_cnt() {
        return room_audience_cnt;
    }

    public void setRoom_audience_cnt(String room_audience_cnt) {
        this.room_audience_cnt = room_audience_cnt;
    }

    public int getRate_of_praise() {
        return rate_of_praise;
    }

    public void setRate_of_praise(int rate_of_praise) {
        this.rate_of_praise = rate_of_praise;
    }

    public List<AudienceList> getAudienceList() {
        return audienceList;
    }

    public void setAudienceList(List<AudienceList> audienceList) {
        this.audienceList = audienceList;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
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

    /**
     * String concatenation prints unset Strings as null, and prints audienceList through
     * List.toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "LiveRoomDetail{" +
                "fans_cnt=" + fans_cnt +
                ", rate_of_call=" + rate_of_call +
                ", price='" + price + '\'' +
                ", goddess_cnt=" + goddess_cnt +
                ", is_attention='" + is_attention + '\'' +
                ", attention_cnt=" + attention_cnt +
                ", allowWatch=" + allowWatch +
                ", report_cnt=" + report_cnt +
                ", room_audience_cnt='" + room_audience_cnt + '\'' +
                ", rate_of_praise=" + rate_of_praise +
                ", audienceList=" + audienceList +
                ", sex=" + sex +
                ", photo='" + photo + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", customer_id=" + customer_id +
                ", isClose=" + isClose +
                '}';
    }
}
