/*
 * Declares one int constant, SDK_PAY_FLAG, with the value 1.
 */
package com.example.paychat.payment.bean;

public class PaymentConst {

    public static final int SDK_PAY_FLAG = 1;

}
