/*
 * Pairs a province and a city; the constructor sets both, and the setters let either change later.
 */
package com.example.paychat.bean;

/**
 * The located province and city.
 */
public class MyLocation {

    /**
     * Both may be null, since the constructor does not check them.
     */
    private String province;
    private String city;

    public MyLocation(String province, String city) {
        this.province = province;
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
