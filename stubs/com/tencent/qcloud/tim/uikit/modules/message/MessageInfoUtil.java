/* Stand-in for TUIKit 5.1 (not served here): builds MessageInfo items from outgoing content and from SDK messages. */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        return outgoing(V2TIMManager.getMessageManager().createTextMessage(text), text);
    }

    public static MessageInfo buildCustomMessage(String data, String description) {
        return outgoing(V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), description, null), description);
    }

    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setFromUser(msg.getSender());
        info.setSelf(msg.isSelf());
        // Only text and custom messages are told apart here, while TUIKit also fills in image,
        // sound, video and file elements.
        info.setExtra(msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT
                ? msg.getTextElem().getText() : msg.getCustomElem().getDescription());
        return info;
    }

    private static MessageInfo outgoing(V2TIMMessage msg, String extra) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setSelf(true);
        info.setExtra(extra);
        return info;
    }
}
