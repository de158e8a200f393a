/* Stand-in for the LiteAV TXLivePlayConfig (not served here): player settings. */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    private boolean enableMessage;

    public void setEnableMessage(boolean enableMessage) {
        this.enableMessage = enableMessage;
    }
}
