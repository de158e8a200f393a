/*
 * Serves two profile lookups from one MyModel. findMyInfo and findUserInfo both take a user uuid,
 * but they call different model methods and report to different view callbacks, getMyInfo and
 * getUserInfo. This keeps one view able to tell its own profile from another user's even when both
 * requests are pending.
 */
package com.example.paychat.main.presenter;

import com.example.paychat.bean.UserInfoBean;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.interfaces.IMyModel;
import com.example.paychat.main.interfaces.IMyPresenter;
import com.example.paychat.main.interfaces.IMyView;
import com.example.paychat.main.model.MyModel;

public class MyPresenter implements IMyPresenter {
    private IMyView myView;
    private IMyModel myModel;

    public MyPresenter(IMyView myView) {
        this.myView = myView;
        myModel = new MyModel();
    }

    @Override
    public void findMyInfo(LoadingListener loadingListener, String userUuid) {
        myModel.findMyInfo(loadingListener, userUuid, new CallbackListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                myView.getMyInfo(userInfoBean);
            }

            @Override
            public void onFail(Object o) {

            }
        });
    }

    /**
     * Uses findPersonalInfo on the model, not findMyInfo; swapping the two would send a result to
     * the wrong view callback.
     */
    @Override
    public void findUserInfo(LoadingListener loadingListener, String userUuid) {
        myModel.findPersonalInfo(loadingListener, userUuid, new CallbackListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                myView.getUserInfo(userInfoBean);
            }

            @Override
            public void onFail(Object o) {

            }
        });
    }
}
