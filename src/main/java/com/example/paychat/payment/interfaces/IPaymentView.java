/*
 * Defines the view callback that receives the PaymentMethod the presenter obtained for paying.
 */
package com.example.paychat.payment.interfaces;

import com.example.paychat.payment.bean.PaymentMethod;

public interface IPaymentView {

    void goToPay(PaymentMethod paymentMethod);
}
