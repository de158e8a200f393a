/*
 * Mutable holder for six double figures, one String field and one int, with a toString that prints
 * all eight.
 */
package com.example.paychat.bean;

public class RelationData {

    /**
     * Counts are doubles here, so a count of 3 reads back and prints as 3.0; casting to int drops
     * any fraction, e.g. 2.9 becomes 2.
     */
    private double fans_cnt;
    private double rate_of_call;
    private double goddess_cnt;
    /**
     * A String rather than a boolean or int, so callers must compare its text, and it is null
     * until set.
     */
    private String is_attention;
    private double attention_cnt;
    private double report_cnt;
    private double rate_of_praise;
    /**
     * The only int field; when unset it reads 0.
     */
    private int bindType;

    public double getFans_cnt() {
        return fans_cnt;
    }

    public void setFans_cnt(double fans_cnt) {
        this.fans_cnt = fans_cnt;
    }

    public double getRate_of_call() {
        return rate_of_call;
    }

    public void setRate_of_call(double rate_of_call) {
        this.rate_of_call = rate_of_call;
    }

    public double getGoddess_cnt() {
        return goddess_cnt;
    }

    public void setGoddess_cnt(double goddess_cnt) {
        this.goddess_cnt = goddess_cnt;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public double getAttention_cnt() {
        return attention_cnt;
    }

    public void setAttention_cnt(double attention_cnt) {
        this.attention_cnt = attention_cnt;
    }

    public double getReport_cnt() {
        return report_cnt;
    }

    public void setReport_cnt(double report_cnt) {
        this.report_cnt = report_cnt;
    }

    public double getRate_of_praise() {
        return rate_of_praise;
    }

    public void setRate_of_praise(double rate_of_praise) {
        this.rate_of_praise = rate_of_praise;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }

    /**
     * Doubles print in Java's default form, so large values switch to exponent notation:
     * 12345678.0 prints as 1.2345678E7.
     */
    @Override
    public String toString() {
        return "RelationData{" +
                "fans_cnt=" + fans_cnt +
                ", rate_of_call=" + rate_of_call +
                ", goddess_cnt=" + goddess_cnt +
                ", is_attention='" + is_attention + '\'' +
                ", attention_cnt=" + attention_cnt +
                ", report_cnt=" + report_cnt +
                ", rate_of_praise=" + rate_of_praise +
                ", bindType=" + bindType +
                '}';
    }
}
