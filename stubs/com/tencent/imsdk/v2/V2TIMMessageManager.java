/* Stand-in for Tencent IM SDK 5.1 (not loadable here): creates, sends and reads back messages through the in-process
   V2TIMManager store. */
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {

    V2TIMMessageManager() {
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage msg = new V2TIMMessage(new V2TIMTextElem(text), null);
        msg.msgID = V2TIMManager.getInstance().newMsgID();
        return msg;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        V2TIMMessage msg = new V2TIMMessage(null, new V2TIMCustomElem(data, description, extension));
        msg.msgID = V2TIMManager.getInstance().newMsgID();
        return msg;
    }

    /** Exactly one of receiver (a user id) and groupID is given. Priority and push settings change nothing here. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // onlineUserOnly is ignored here: the message is still stored, counted as unread and kept
        // for an offline receiver. The SDK does none of these for an online-only message.
        return V2TIMManager.getInstance().send(message, receiver, groupID, callback);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        List<V2TIMAdvancedMsgListener> listeners = V2TIMManager.getInstance().advancedMsgListeners;
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().advancedMsgListeners.remove(listener);
    }

    /** Up to count messages older than lastMsg (the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().history("c2c_" + userID, count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager.getInstance().history("group_" + groupID, count, lastMsg, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager.getInstance().markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        V2TIMManager.getInstance().markRead("group_" + groupID, callback);
    }
}
