/*
 * Receives the UnReadMsg result to display.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.UnReadMsg;

public interface IUnReadMsgView {

    void setUnReadMsg(UnReadMsg unReadMsg);
}
