/*
 * Groups six lists of PricingList, one per field, behind getters and setters, with a toString that
 * prints all six lists.
 */
package com.example.paychat.bean;

import java.util.List;

public class GetPricingList {

    /**
     * Each list stays null until its setter runs, so callers must check for null before iterating
     * any of them.
     */
    private List<PricingList> appleList;
    private List<PricingList> wechatList;
    private List<PricingList> aliList;
    private List<PricingList> aliTransferList;
    private List<PricingList> creditCardTwdList;
    private List<PricingList> bankTransferList;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object.
     */
    public List<PricingList> getAppleList() {
        return appleList;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here too.
     */
    public void setAppleList(List<PricingList> appleList) {
        this.appleList = appleList;
    }

    public List<PricingList> getWechatList() {
        return wechatList;
    }

    public void setWechatList(List<PricingList> wechatList) {
        this.wechatList = wechatList;
    }

    public List<PricingList> getAliList() {
        return aliList;
    }

    public void setAliList(List<PricingList> aliList) {
        this.aliList = aliList;
    }

    public List<PricingList> getAliTransferList() {
        return aliTransferList;
    }

    public void setAliTransferList(List<PricingList> aliTransferList) {
        this.aliTransferList = aliTransferList;
    }

    public List<PricingList> getCreditCardTwdList() {
        return creditCardTwdList;
    }

    public void setCreditCardTwdList(List<PricingList> creditCardTwdList) {
        this.creditCardTwdList = creditCardTwdList;
    }

    public List<PricingList> getBankTransferList() {
        return bankTransferList;
    }

    public void setBankTransferList(List<PricingList> bankTransferList) {
        this.bankTransferList = bankTransferList;
    }

    /**
     * Each list prints via its own toString, so the element text comes from PricingList; an unset
     * list prints as null.
     */
    @Override
    public String toString() {
        return "GetPricingList{" +
                "appleList=" + appleList +
                ", wechatList=" + wechatList +
                ", aliList=" + aliList +
                ", aliTransferList=" + aliTransferList +
                ", creditCardTwdList=" + creditCardTwdList +
                ", bankTransferList=" + bankTransferList +
                '}';
    }
}
