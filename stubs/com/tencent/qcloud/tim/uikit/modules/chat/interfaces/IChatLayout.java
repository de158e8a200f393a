/* Stand-in for TUIKit 5.1 (not served here): what an input fragment may ask of the chat layout it sits in. */
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public interface IChatLayout {
    void sendMessage(MessageInfo msg, boolean retry);
}
