/* Stand-in for TUIKit 5.1 (not served here): base of custom input panels; TUIKit's fragments are framework
   (android.app) fragments, like the app's own immessage.BaseFragment. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.app.Fragment;

import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatLayout;

public class BaseInputFragment extends Fragment {
    private IChatLayout mChatLayout;

    public IChatLayout getChatLayout() {
        return mChatLayout;
    }

    public BaseInputFragment setChatLayout(IChatLayout layout) {
        mChatLayout = layout;
        return this;
    }
}
