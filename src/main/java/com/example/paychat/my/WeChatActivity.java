/*
 * Shows the activity_we_chat layout only; it binds no views and reacts to no input.
 */
package com.example.paychat.my;

import android.os.Bundle;

import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;

public class WeChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_chat);
    }
}
