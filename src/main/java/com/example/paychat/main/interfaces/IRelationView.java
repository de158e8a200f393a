/*
 * Receives the RelationData produced by a relation change.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.RelationData;

public interface IRelationView {

    void bindRelation(RelationData relationData);
}
