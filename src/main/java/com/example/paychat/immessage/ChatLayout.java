/*
 * Hosts one conversation's title bar, notice bar, message list and input, inflated from
 * chat_layout, and gives the input a reference back to it. setChatInfo registers mMsgListener with
 * the IM SDK and fetches recent history; incoming messages for this chat then pass through the
 * listener into the list, and both paths mark the conversation read. exitChat unregisters the
 * listener. Outgoing messages go through sendMessage and are listed only after the SDK reports
 * success. isGroup and isOfThisChat read mChatInfo, so they may only run after setChatInfo.
 */
package com.example.paychat.immessage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.example.paychat.R;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.NoticeLayout;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

/**
 * The chat screen of one conversation: title bar, notice bar, message list and input. setChatInfo loads the
 * latest messages of the conversation and then appends new ones as they arrive, until exitChat.
 */
public class ChatLayout extends LinearLayout implements IChatLayout {

    /**
     * Number of history messages fetched when a chat is opened.
     */
    private static final int HISTORY_COUNT = 20;

    private TitleBarLayout mTitleBar;
    private NoticeLayout mNoticeLayout;
    private MessageLayout mMessageLayout;
    private InputLayout mInputLayout;
    /**
     * Null until setChatInfo; the listener and sendMessage return early while it is null.
     */
    private ChatInfo mChatInfo;

    private final V2TIMAdvancedMsgListener mMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Own messages are added when their send succeeds.
            if (mChatInfo == null || msg.isSelf() || !isOfThisChat(msg)) {
                return;
            }
            // Converted to the UI kit's MessageInfo and appended at the bottom, and the chat is
            // then marked read.
            mMessageLayout.addMessage(MessageInfoUtil.TIMMessage2MessageInfo(msg));
            markRead();
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.chat_layout, this);
        mTitleBar = findViewById(R.id.chat_title_bar);
        mNoticeLayout = findViewById(R.id.chat_notice_layout);
        mMessageLayout = findViewById(R.id.chat_message_layout);
        mInputLayout = findViewById(R.id.chat_input_layout);
        // Lets the input send its messages through this layout's sendMessage.
        mInputLayout.setChatLayout(this);
    }

    /** Back closes the screen; the input loses the actions added earlier. */
    public void initDefault() {
        // Closes the screen only when the layout's context is an Activity.
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mInputLayout.clearActions();
    }

    public void setChatInfo(ChatInfo chatInfo) {
        // Compared by id: setting the same chat again only refreshes the title.
        boolean sameChat = mChatInfo != null && TextUtils.equals(mChatInfo.getId(), chatInfo.getId());
        mChatInfo = chatInfo;
        // An empty chat name falls back to the id.
        mTitleBar.getMiddleTitle().setText(TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName());
        if (sameChat) {
            // Called again on each resume; the list is already filled and the listener in place.
            return;
        }
        // Registered before history loads so messages arriving meanwhile are not missed.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mMsgListener);
        V2TIMValueCallback<List<V2TIMMessage>> callback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                // Newest first from the SDK; the list shows oldest at the top.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    // Walking from the end turns the SDK's newest-first order into oldest-first
                    // appends.
                    mMessageLayout.addMessage(MessageInfoUtil.TIMMessage2MessageInfo(messages.get(i)));
                }
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastShortMessage("加载消息失败: " + code + " " + desc);
            }
        };
        // The conversation type picks the group or the one-to-one history call.
        if (isGroup()) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), HISTORY_COUNT, null, callback);
        }
    }

    ChatInfo getChatInfo() {
        return mChatInfo;
    }

    public TitleBarLayout getTitleBar() {
        return mTitleBar;
    }

    public NoticeLayout getNoticeLayout() {
        return mNoticeLayout;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    /** Sends to the chat partner (or group); the message shows in the list once sent. */
    @Override
    public void sendMessage(final MessageInfo msg, boolean retry) {
        if (mChatInfo == null) {
            return;
        }
        // A one-to-one send fills only the user id and a group send only the group id, with
        // default priority, the online-only flag false and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(),
                isGroup() ? null : mChatInfo.getId(), isGroup() ? mChatInfo.getId() : null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        // Appends the caller's MessageInfo, not the SDK's returned message.
                        mMessageLayout.addMessage(msg);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        // On failure only a toast shows; the message is not added to the list.
                        ToastUtil.toastShortMessage("发送失败: " + code + " " + desc);
                    }
                });
    }

    public void exitChat() {
        // Needed to stop updates after leaving.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mMsgListener);
    }

    private boolean isGroup() {
        // Requires mChatInfo to be set.
        return mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private boolean isOfThisChat(V2TIMMessage msg) {
        // Group messages match on group id; one-to-one messages must have no group id and a sender
        // equal to the chat id, so a group message from the partner stays out of the private chat.
        return isGroup() ? mChatInfo.getId().equals(msg.getGroupID())
                : msg.getGroupID() == null && mChatInfo.getId().equals(msg.getUserID());
    }

    private void markRead() {
        // The null callback means the result of the read mark is not reported.
        if (isGroup()) {
            V2TIMManager.getMessageManager().markGroupMessageAsRead(mChatInfo.getId(), null);
        } else {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), null);
        }
    }
}
