/* Stand-in for TUIKit 5.1 (not served here): the message row a custom message draws its content into. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);
}
