/*
 * Runs the mobile-binding requests through one UserBindModel: isUnboundMobile,
 * sendCodeOfBindMobile and bindMobile. Each success calls a parameterless view method
 * (goToBindMobile, getCodeOfBindMobile or onBindMobile), so the BaseModel payload is dropped. Each
 * failure is ignored here, and the order of the steps is left to the view.
 */
package com.example.paychat.main.presenter;

import com.example.paychat.bean.BaseModel;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.interfaces.IUserBindModel;
import com.example.paychat.main.interfaces.IUserBindPresenter;
import com.example.paychat.main.interfaces.IUserBindView;
import com.example.paychat.main.model.UserBindModel;

public class UserBindPresenter implements IUserBindPresenter {
    private IUserBindView userBindView;
    private IUserBindModel userBindModel;

    public UserBindPresenter(IUserBindView userBindView) {
        this.userBindView = userBindView;
        userBindModel = new UserBindModel();
    }

    /**
     * Takes only the code; the number the code was sent to earlier is not passed again here.
     */
    @Override
    public void bindMobile(LoadingListener loadingListener, String code) {
        userBindModel.bindMobile(loadingListener, code, new CallbackListener<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                userBindView.onBindMobile();
            }

            @Override
            public void onFail(Object o) {

            }
        });
    }

    /**
     * A successful reply leads straight to the view's goToBindMobile; when the model reports
     * failure, the view is not moved anywhere.
     */
    @Override
    public void isUnboundMobile(LoadingListener loadingListener) {
        userBindModel.isUnboundMobile(loadingListener, new CallbackListener<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                userBindView.goToBindMobile();
            }

            @Override
            public void onFail(Object o) {

            }
        });
    }

    /**
     * Success calls getCodeOfBindMobile with no arguments, so the view gets no data from the
     * reply.
     */
    @Override
    public void sendCodeOfBindMobile(LoadingListener loadingListener, String mobile) {
        userBindModel.sendCodeOfBindMobile(loadingListener, mobile, new CallbackListener<BaseModel>() {
            @Override
            public void onSuccess(BaseModel baseModel) {
                userBindView.getCodeOfBindMobile();
            }

            @Override
            public void onFail(Object o) {

            }
        });
    }
}
