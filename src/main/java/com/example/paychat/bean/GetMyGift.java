/*
 * Mutable holder for one gift entry: a double cost, a long create_time, an image and name string,
 * a customer id and a count, with toString.
 */
package com.example.paychat.bean;

public class GetMyGift {

    /**
     * A double, unlike the String cost in PostGiftBean.DataBean, so arithmetic works directly but
     * decimals such as 0.1 are held only approximately.
     */
    private double cost;
    private String gift_image;
    private long create_time;
    private String gift_name;
    private int customer_id;
    private int gift_count;

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public String getGift_image() {
        return gift_image;
    }

    public void setGift_image(String gift_image) {
        this.gift_image = gift_image;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }

    /**
     * Nulls in gift_image or gift_name print as 'null' inside quotes, and numbers print
     * unformatted.
     */
    @Override
    public String toString() {
        return "GetMyGift{" +
                "cost=" + cost +
                ", gift_image='" + gift_image + '\'' +
                ", create_time=" + create_time +
                ", gift_name='" + gift_name + '\'' +
                ", customer_id=" + customer_id +
                ", gift_count=" + gift_count +
                '}';
    }
}
