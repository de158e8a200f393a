/*
 * Mutable holder for five double amounts, read and written only through paired getters and
 * setters, with a toString that prints all five.
 */
package com.example.paychat.bean;

public class Balance {

    /**
     * All amounts are binary doubles, so decimal values are not exact: storing 0.1 + 0.2 here
     * holds 0.30000000000000004, and toString prints that full form.
     */
    private double out_cash_started;
    private double recharge_bal;
    private double exchange_rate;
    private double gains_bal;
    private double out_cash_end;

    public double getOut_cash_started() {
        return out_cash_started;
    }

    public void setOut_cash_started(double out_cash_started) {
        this.out_cash_started = out_cash_started;
    }

    public double getRecharge_bal() {
        return recharge_bal;
    }

    public void setRecharge_bal(double recharge_bal) {
        this.recharge_bal = recharge_bal;
    }

    public double getExchange_rate() {
        return exchange_rate;
    }

    public void setExchange_rate(double exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public double getGains_bal() {
        return gains_bal;
    }

    public void setGains_bal(double gains_bal) {
        this.gains_bal = gains_bal;
    }

    public double getOut_cash_end() {
        return out_cash_end;
    }

    public void setOut_cash_end(double out_cash_end) {
        this.out_cash_end = out_cash_end;
    }

    /**
     * Fields print in declaration order with no rounding, and a never-set field prints as 0.0
     * because double fields start at zero.
     */
    @Override
    public String toString() {
        return "Balance{" +
                "out_cash_started=" + out_cash_started +
                ", recharge_bal=" + recharge_bal +
                ", exchange_rate=" + exchange_rate +
                ", gains_bal=" + gains_bal +
                ", out_cash_end=" + out_cash_end +
                '}';
    }
}
