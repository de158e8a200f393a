/*
 * Sends one relation change for friendUuid with the given bindType and returns the server's
 * RelationData through the CallbackListener.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.RelationData;
import com.example.paychat.interfaces.CallbackListener;
import com.example.paychat.interfaces.LoadingListener;

public interface IRelationModel {

    void bindRelation(LoadingListener loadingListener, String friendUuid, String bindType, CallbackListener<RelationData> callbackListener);
}
