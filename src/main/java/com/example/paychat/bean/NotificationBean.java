package com.example.paychat.bean;

/**
 * Extras of a push notification; type selects the screen to open.
 */
public class NotificationBean {

    /**
     * type is a String, so compare it with equals, not by reference.
     */
    private String type;
    private String customer_id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}
