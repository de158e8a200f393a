/*
 * Forwards a relation-binding request to RelationModel and, on success, gives the returned
 * RelationData to the view's bindRelation; on failure nothing reaches the view.
 */
package com.example.paychat.main.presenter;

import com.example.paychat.bean.RelationData;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;
import com.example.paychat.main.interfaces.IRelationModel;
import com.example.paychat.main.interfaces.IRelationPresenter;
import com.example.paychat.main.interfaces.IRelationView;
import com.example.paychat.main.model.RelationModel;

/**
 * Passes the friend uuid and bind type straight to the model.
 */
public class RelationPresenter implements IRelationPresenter {
    private IRelationView relationView;
    private IRelationModel relationModel;

    /**
     * The model is created here, so a caller cannot hand the presenter a different one.
     */
    public RelationPresenter(IRelationView relationView) {
        this.relationView = relationView;
        relationModel = new RelationModel();
    }

    @Override
    public void bindRelation(LoadingListener loadingListener, String friendUuid, String bindType) {
        relationModel.bindRelation(loadingListener, friendUuid, bindType, new CallbackListener<RelationData>() {
            @Override
            public void onFail(Object o) {

            }

            @Override
            public void onSuccess(RelationData relationData) {
                // The view method shares the name bindRelation with this presenter method, but it
                // is the result side and is called only from the model's success callback.
                relationView.bindRelation(relationData);
            }
        });
    }

}
