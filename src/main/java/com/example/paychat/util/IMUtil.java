/*
 * Opens a one-to-one chat with a user. It packs a C2C ChatInfo carrying the user's id and display
 * name into an Intent for MyChatActivity, then starts that activity from the application context.
 */
package com.example.paychat.util;

import android.content.Intent;

import com.example.paychat.im.Constants;
import com.example.paychat.im.MyChatActivity;
import com.example.paychat.main.BaseApplication;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

//IM相关工具
public class IMUtil {

    //打开与该用户的单聊
    public static void startChatWithUser(String customerId, String nickName) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(V2TIMConversation.V2TIM_C2C);
        chatInfo.setId(customerId);
        chatInfo.setChatName(nickName);
        Intent intent = new Intent(BaseApplication.instance(), MyChatActivity.class);
        intent.putExtra(Constants.CHAT_INFO, chatInfo);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity; without the flag Android refuses the start.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.instance().startActivity(intent);
    }
}
