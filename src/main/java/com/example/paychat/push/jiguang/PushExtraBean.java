/*
 * Plain data holder for the fields of a push extra, with one getter and one setter per field and
 * no logic. The field names use snake_case spellings that match JSON keys, so a name-based JSON
 * mapper can fill it. All fields are Strings except received_at, which is a double.
 */
package com.example.paychat.push.jiguang;

public class PushExtraBean {

    private String zpush;
    private String sound;
    private String uid;
    private String event_time;
    private String udid;
    private String ip;
    private String alert;
    /**
     * Because this field is a double, a numeric JSON value with a fractional part is kept intact,
     * and the field reads 0.0 when it is never set.
     */
    private double received_at;
    private String os;
    private String event_type;

    /**
     * Getters and setters keep the field names verbatim, for example getEvent_time for event_time,
     * which is how a name-based mapper such as fastjson pairs them with the matching JSON key.
     */
    public String getZpush() {
        return zpush;
    }

    public void setZpush(String zpush) {
        this.zpush = zpush;
    }

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public double getReceived_at() {
        return received_at;
    }

    public void setReceived_at(double received_at) {
        this.received_at = received_at;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }
}
