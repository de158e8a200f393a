/* Stand-in for TUIKit 5.1 (not served here): the chat an offline push notification points to. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.v2.V2TIMConversation;

public class OfflineMessageBean {
    public int chatType = V2TIMConversation.V2TIM_C2C;
    public String sender = "";
}
