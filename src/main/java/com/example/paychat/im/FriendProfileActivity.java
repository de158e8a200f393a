/*
 * Shows a contact's profile and acts on its two buttons. The Serializable extra "content" is
 * handed to FriendProfileLayout.initData. Starting a conversation builds a one-to-one ChatInfo and
 * opens MyChatActivity, while deleting a friend opens MainActivity.
 */
package com.example.paychat.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.example.paychat.R;
import com.example.paychat.main.BaseActivity;
import com.example.paychat.main.BaseApplication;
import com.example.paychat.main.MainActivity;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.FriendProfileLayout;

public class FriendProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_friend_profile_activity);
        FriendProfileLayout friend_profile = findViewById(R.id.friend_profile);
        friend_profile.initData(getIntent().getSerializableExtra("content"));
        friend_profile.setOnButtonClickListener(new FriendProfileLayout.OnButtonClickListener() {
            @Override
            public void onStartConversationClick(ContactItemBean contact) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                chatInfo.setId(contact.getId());
                // 会话名称优先用备注，其次昵称，最后用id
                String chatName = contact.getId();
                if (!TextUtils.isEmpty(contact.getRemark())) {
                    chatName = contact.getRemark();
                } else if (!TextUtils.isEmpty(contact.getNickname())) {
                    chatName = contact.getNickname();
                }
                chatInfo.setChatName(chatName);
                Intent intent = new Intent(BaseApplication.instance(), MyChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                // The intent is started from the application context, which is not an Activity, so
                // Android requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.instance().startActivity(intent);
            }

            @Override
            public void onDeleteFriendClick(String user) {
                // Uses this activity's own context, so no new-task flag is needed; the deleted
                // user id is not used.
                Intent intent = new Intent(BaseApplication.instance(), MainActivity.class);
                startActivity(intent);
            }
        });
    }
}
