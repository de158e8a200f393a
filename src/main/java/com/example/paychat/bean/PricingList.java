/*
 * One recharge option, held as an id with a gold amount and a cash price. Both are Strings that a
 * caller must parse before doing arithmetic.
 */
package com.example.paychat.bean;

/**
 * A recharge option: gold bought for cash.
 */
public class PricingList {

    private int id;
    private String gold;
    private String cash;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }
}
