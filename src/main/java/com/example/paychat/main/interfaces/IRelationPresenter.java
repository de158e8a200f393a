/*
 * Presenter entry point for changing the relation to another user, identified by friendUuid.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.interfaces.LoadingListener;

public interface IRelationPresenter {

    /**
     * bindType "1" follows, "2" unfollows.
     */
    void bindRelation(LoadingListener loadingListener, String friendUuid, String bindType);
}
