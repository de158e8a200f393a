/* Stand-in for TUIKit 5.1 (not served here): a contact's profile (name and id) with "send message" and "delete
   friend" buttons. The in-process IM keeps no friend list, so deleting only reports the id to the listener. */
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class FriendProfileLayout extends LinearLayout {
    private final TextView mName;
    private final TextView mId;
    private ContactItemBean mContact;
    private OnButtonClickListener mListener;

    public interface OnButtonClickListener {
        void onStartConversationClick(ContactItemBean info);

        void onDeleteFriendClick(String id);
    }

    public FriendProfileLayout(Context context) {
        this(context, null);
    }

    public FriendProfileLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mName = new TextView(context);
        addView(mName);
        mId = new TextView(context);
        addView(mId);
        Button chat = new Button(context);
        chat.setText("发送消息");
        chat.setOnClickListener(v -> {
            if (mListener != null && mContact != null) mListener.onStartConversationClick(mContact);
        });
        addView(chat);
        Button delete = new Button(context);
        delete.setText("删除好友");
        delete.setOnClickListener(v -> {
            if (mListener != null && mContact != null) mListener.onDeleteFriendClick(mContact.getId());
        });
        addView(delete);
    }

    /** Takes a ContactItemBean or a ChatInfo; anything else shows no contact. */
    public void initData(Object data) {
        if (data instanceof ContactItemBean) {
            mContact = (ContactItemBean) data;
        } else if (data instanceof ChatInfo) {
            // A ChatInfo is used as given, with no profile lookup, whereas TUIKit fetches the
            // user's friend info from the SDK to fill the page.
            mContact = new ContactItemBean(((ChatInfo) data).getId());
            mContact.setNickname(((ChatInfo) data).getChatName());
        } else {
            mContact = null;
        }
        if (mContact == null) {
            mName.setText("");
            mId.setText("");
            return;
        }
        String name = !TextUtils.isEmpty(mContact.getRemark()) ? mContact.getRemark()
                : !TextUtils.isEmpty(mContact.getNickname()) ? mContact.getNickname() : mContact.getId();
        mName.setText(name);
        mId.setText("ID: " + mContact.getId());
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        mListener = listener;
    }
}
