/*
 * Implementers toggle a loading state and hand back an Android Context when asked.
 */
package com.example.paychat.interfaces;

import android.content.Context;

//加载对话框显示，隐藏监听者
public interface LoadingListener {
    void showLoading();
    void dismissLoading();
    Context returnContext();
}
