/*
 * Data-less result callbacks for the steps of the mobile-binding flow.
 */
package com.example.paychat.main.interfaces;

public interface IUserBindView {

    void onBindMobile();

    void getCodeOfBindMobile();

    void goToBindMobile();
}
