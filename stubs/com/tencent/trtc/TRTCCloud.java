/* Stand-in for Tencent TRTC (not served here): no real-time engine runs. Entering a room succeeds and is
   reported to the listener on the main thread; the camera and remote streams are not rendered, and no
   remote user ever joins. */
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {

    private static TRTCCloud sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        sInstance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Joins params' room; onEnterRoom gets the time taken in ms. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onEnterRoom(SystemClock.elapsedRealtime() - start);
            }
        });
    }

    public void exitRoom() {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
    }

    public void stopAllRemoteView() {
    }
}
