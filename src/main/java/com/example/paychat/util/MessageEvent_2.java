/*
 * A mutable holder for home filter values: tab, city, gender, price and a message. Each value is
 * set one by one through its setter and read by the receiver. Any field left unset stays null.
 */
package com.example.paychat.util;

/**
 * EventBus event of the home filter; which is the tab index.
 */
public class MessageEvent_2 {

    /**
     * Every field is kept as a String, numbers included, so receivers parse them themselves; none
     * has a default other than null.
     */
    private String which;
    private String city;
    private String gender;
    private String price;
    private String message;

    public String getWhich() {
        return which;
    }

    public void setWhich(String which) {
        this.which = which;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
