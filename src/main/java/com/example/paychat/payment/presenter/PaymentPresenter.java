/*
 * Connects a payment view to PaymentModel. Each request forwards the loading listener and id to
 * the model, and on success hands the returned PaymentMethod to the view's goToPay. The model
 * shown reports its errors itself through toasts and never calls onFail, so only the success path
 * reaches the view.
 */
package com.example.paychat.payment.presenter;

import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.payment.bean.PaymentMethod;
import com.example.paychat.payment.interfaces.IPaymentModel;
import com.example.paychat.payment.interfaces.IPaymentPresenter;
import com.example.paychat.payment.interfaces.IPaymentView;
import com.example.paychat.payment.model.PaymentModel;

public class PaymentPresenter implements IPaymentPresenter {

    /**
     * The view to notify; it is set once in the constructor and held for the presenter's lifetime.
     */
    private IPaymentView paymentView;
    private IPaymentModel paymentModel;

    public PaymentPresenter(IPaymentView iPaymentView){
        this.paymentView = iPaymentView;
        // The model is created here rather than passed in, so a caller supplies only the view.
        paymentModel = new PaymentModel();
    }

    @Override
    public void alipay(LoadingListener loadingListener, int id) {
        // The id passes through unchanged, and goToPay runs only for a code-0 reply, after the
        // model has set the PaymentMethod type to 0.
        paymentModel.alipay(loadingListener, id, new CallbackListener<PaymentMethod>() {
            @Override
            public void onSuccess(PaymentMethod data) {
                paymentView.goToPay(data);
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }

    @Override
    public void wechat(LoadingListener loadingListener, int id) {

        // This is the same path as alipay, except that the data reaching goToPay carries type 1.
        paymentModel.wechat(loadingListener, id, new CallbackListener<PaymentMethod>() {
            @Override
            public void onSuccess(PaymentMethod data) {
                paymentView.goToPay(data);
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }
}
