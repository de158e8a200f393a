/*
 * Plain holder of one invited user's profile and income figure; setters store values and getters
 * return them unchanged.
 */
package com.example.paychat.bean;

/**
 * An invited user and what they brought in.
 */
public class InviterList {

    /**
     * age, customerId and sex are ints and default to 0 when unset.
     */
    private int age;
    private int customerId;
    private String nickName;
    private String photo;
    /**
     * Income is a String, so summing several entries needs each one parsed first; a null or
     * non-numeric value fails the parse.
     */
    private String referrerContributeTotalIncome;
    /**
     * sex is an int code whose values are not defined in this class.
     */
    private int sex;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getNickName() {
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

    public String getReferrerContributeTotalIncome() {
        return referrerContributeTotalIncome;
    }

    public void setReferrerContributeTotalIncome(String referrerContributeTotalIncome) {
        this.referrerContributeTotalIncome = referrerContributeTotalIncome;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
