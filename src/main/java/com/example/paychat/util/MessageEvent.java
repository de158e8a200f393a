package com.example.paychat.util;

/**
 * EventBus event of a chosen city; which tells the screen that asked for it.
 */
public class MessageEvent {

    private String which;
    private String city;

    /**
     * Both values are fixed at construction; there are no setters.
     */
    public MessageEvent(String which, String city) {
        this.which = which;
        this.city = city;
    }

    public String getWhich() {
        return which;
    }

    public String getCity() {
        return city;
    }
}
