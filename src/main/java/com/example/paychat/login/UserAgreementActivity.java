package com.example.paychat.login;

import com.example.paychat.main.WebActivity;

/**
 * The user agreement page, opened from the agreement line of the login screen.
 */
public class UserAgreementActivity extends WebActivity {

    // the same page as Utils.goUserAgreement
    @Override
    protected String getUrl() {
        // A change to this page has to be made in Utils.goUserAgreement as well.
        return "https://www.example/explain/mc_use_license.html";
    }
}
