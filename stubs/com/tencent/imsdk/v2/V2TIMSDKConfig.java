/* Stand-in for Tencent IM SDK 5.1 (not loadable here): SDK init settings. */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel; // the in-process SDK writes no log

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
