/*
 * Connects the find-account screen to its model. Each presenter call forwards to the model with a
 * callback that notifies the view when the request succeeds. Loading and error display stay in the
 * model, which reaches the screen through the LoadingListener.
 */
package com.example.paychat.my.function.account.presenter;

import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.my.function.account.interfaces.IFindAccountModel;
import com.example.paychat.my.function.account.interfaces.IFindAccountPresenter;
import com.example.paychat.my.function.account.interfaces.IFindAccountView;
import com.example.paychat.my.function.account.model.FindAccountModel;

public class FindAccountPresenter implements IFindAccountPresenter {

    private IFindAccountView findAccountView;
    private IFindAccountModel findAccountModel;

    public FindAccountPresenter(IFindAccountView findAccountView) {
        this.findAccountView = findAccountView;
        // Each presenter builds its own model, which has no fields, so presenters share no state.
        this.findAccountModel = new FindAccountModel();
    }


    @Override
    public void changeNewWechatId(LoadingListener loadingListener,String mobile, String newWechatId, String verifyCode) {
        findAccountModel.changeNewWechatId(loadingListener, mobile, newWechatId, verifyCode, new CallbackListener() {
            @Override
            public void onSuccess(Object data) {
                // The server data is not forwarded; the view only learns that the change
                // succeeded.
                findAccountView.onChangeNewWechatId();
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }

    @Override
    public void retrieveSendCode(LoadingListener loadingListener,String mobile) {
        findAccountModel.retrieveSendCode(loadingListener,mobile, new CallbackListener() {
            @Override
            public void onSuccess(Object data) {
                findAccountView.onRetrieveSendCode();
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }
}
