/*
 * Fetches unread-message data through UnReadMsgModel and passes it to the view's setUnReadMsg. On
 * failure a freshly built UnReadMsg is passed instead, so the view's setter runs in both outcomes.
 */
package com.example.paychat.main.presenter;

import com.example.paychat.bean.UnReadMsg;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.interfaces.IUnReadMsgModel;
import com.example.paychat.main.interfaces.IUnReadMsgPresenter;
import com.example.paychat.main.interfaces.IUnReadMsgView;
import com.example.paychat.main.model.UnReadMsgModel;

public class UnReadMsgPresenter implements IUnReadMsgPresenter {
    private IUnReadMsgView unReadMsgView;
    private IUnReadMsgModel unReadMsgModel;

    public UnReadMsgPresenter(IUnReadMsgView unReadMsgView) {
        this.unReadMsgView = unReadMsgView;
        unReadMsgModel = new UnReadMsgModel();
    }

    @Override
    public void getUnReadMsg(LoadingListener loadingListener) {
        unReadMsgModel.getUnReadMsg(loadingListener, new CallbackListener<UnReadMsg>() {
            @Override
            public void onSuccess(UnReadMsg unReadMsg) {
                unReadMsgView.setUnReadMsg(unReadMsg);
            }

            // Unlike the other presenters, this one does not ignore failure: the view gets a
            // default-constructed UnReadMsg, so it is updated with default values instead of
            // keeping the previous ones.
            @Override
            public void onFail(Object o) {
                unReadMsgView.setUnReadMsg(new UnReadMsg());
            }
        });
    }
}
