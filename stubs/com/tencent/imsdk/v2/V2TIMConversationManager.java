/* Stand-in for Tencent IM SDK 5.1 (not loadable here): the logged-in user's conversation list from the in-process
   V2TIMManager store, with unread counts and last messages. */
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {

    V2TIMConversationManager() {
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        V2TIMManager.getInstance().conversationListener = listener;
    }

    /** Pages start at nextSeq 0; the result's getNextSeq() gives the next page. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager.getInstance().conversationList(nextSeq, count, callback);
    }
}
