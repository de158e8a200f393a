/* Stand-in for Tencent TRTC (not served here): no real-time engine runs, so there is nothing to release. */
package com.tencent.trtc;

public class TRTCCloud {

    public static void destroySharedInstance() {
    }
}
