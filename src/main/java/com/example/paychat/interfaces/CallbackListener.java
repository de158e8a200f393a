/*
 * Generic result callback where success delivers a typed value and failure delivers any Object.
 */
package com.example.paychat.interfaces;

public interface CallbackListener<T> {
    void onSuccess(T t);
    void onFail(Object o);
}
