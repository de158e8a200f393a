/*
 * Fetches a Balance through MyBalModel and passes it to the view's getBal; a failure leaves the
 * view untouched because onFail is empty.
 */
package com.example.paychat.main.presenter;

import com.example.paychat.bean.Balance;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.interfaces.IMyBalModel;
import com.example.paychat.main.interfaces.IMyBalPresenter;
import com.example.paychat.main.interfaces.IMyBalView;
import com.example.paychat.main.model.MyBalModel;

public class MyBalPresenter implements IMyBalPresenter {
    private IMyBalView myBalView;
    private IMyBalModel myBalModel;

    public MyBalPresenter(IMyBalView myBalView) {
        this.myBalView = myBalView;
        myBalModel = new MyBalModel();
    }

    /**
     * Takes no user id, so which account is read is left to the model.
     */
    @Override
    public void getMyBal(LoadingListener loadingListener) {
        myBalModel.getMyBal(loadingListener, new CallbackListener<Balance>() {
            @Override
            public void onSuccess(Balance balance) {
                myBalView.getBal(balance);
            }

            @Override
            public void onFail(Object o) {

            }
        });
    }
}
