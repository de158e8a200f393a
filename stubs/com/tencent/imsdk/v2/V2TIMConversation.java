/* Stand-in for Tencent IM SDK 5.1 (not loadable here): a snapshot of one conversation of the logged-in user. */
package com.tencent.imsdk.v2;

/**
 * Holds fewer fields than the SDK class; V2TIMManager fills them in from its in-process store.
 */
public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String groupID;
    String showName;
    String faceUrl;
    String draftText;
    int unreadCount;
    V2TIMMessage lastMessage;

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getDraftText() {
        return draftText;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
