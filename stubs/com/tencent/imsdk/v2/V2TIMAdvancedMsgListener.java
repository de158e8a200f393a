/* Stand-in for Tencent IM SDK 5.1 (not loadable here): receives whole messages. */
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
