/*
 * Holds four String figures and a list of InviterList entries as a mutable bean, with a toString
 * that prints them all.
 */
package com.example.paychat.bean;

import java.util.List;

public class LevelReward {

    /**
     * Counts and totals are Strings, not numbers, so arithmetic or numeric sorting needs parsing
     * first; sorted as text, "10" comes before "9".
     */
    private String referrerCnt;
    private String inviterRateFormat;
    private String referrerTotalIncome;
    private String referrerTotalConsume;
    private List<InviterList> inviterList;

    public String getReferrerCnt() {
        return referrerCnt;
    }

    public void setReferrerCnt(String referrerCnt) {
        this.referrerCnt = referrerCnt;
    }

    public String getInviterRateFormat() {
        return inviterRateFormat;
    }

    public void setInviterRateFormat(String inviterRateFormat) {
        this.inviterRateFormat = inviterRateFormat;
    }

    public String getReferrerTotalIncome() {
        return referrerTotalIncome;
    }

    public void setReferrerTotalIncome(String referrerTotalIncome) {
        this.referrerTotalIncome = referrerTotalIncome;
    }

    public String getReferrerTotalConsume() {
        return referrerTotalConsume;
    }

    public void setReferrerTotalConsume(String referrerTotalConsume) {
        this.referrerTotalConsume = referrerTotalConsume;
    }

    /**
     * Returns the stored list itself, so changes through it alter this object, and it is null
     * until setInviterList runs.
     */
    public List<InviterList> getInviterList() {
        return inviterList;
    }

    public void setInviterList(List<InviterList> inviterList) {
        this.inviterList = inviterList;
    }

    /**
     * The list prints through its own toString, so each entry's text comes from InviterList.
     */
    @Override
    public String toString() {
        return "LevelReward{" +
                "referrerCnt='" + referrerCnt + '\'' +
                ", inviterRateFormat='" + inviterRateFormat + '\'' +
                ", referrerTotalIncome='" + referrerTotalIncome + '\'' +
                ", referrerTotalConsume='" + referrerTotalConsume + '\'' +
                ", inviterList=" + inviterList +
                '}';
    }
}
