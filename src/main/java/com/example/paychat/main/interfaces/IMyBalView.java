/*
 * Receives the Balance that a balance request produced.
 */
package com.example.paychat.main.interfaces;

import com.example.paychat.bean.Balance;

public interface IMyBalView {

    void getBal(Balance balance);
}
