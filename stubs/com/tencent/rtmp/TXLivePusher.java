/* Stand-in for the LiteAV TXLivePusher (not served here): no camera is opened and nothing is encoded or sent; it keeps
 * the preview/push state. startPusher checks the URL (0 ok, -1 empty or not rtmp://) and needs a started preview. */
package com.tencent.rtmp;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    private TXCloudVideoView previewView;
    private String pushUrl;
    private boolean paused;
    private boolean frontCamera = true;
    private int renderRotation;
    private int beautyLevel;

    /**
     * The context is ignored here, while the real pusher uses it to open the camera.
     */
    public TXLivePusher(Context context) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        previewView = null;
    }

    public int startPusher(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("rtmp://") || previewView == null) {
            return -1;
        }
        pushUrl = url;
        paused = false;
        return 0;
    }

    public void stopPusher() {
        pushUrl = null;
        paused = false;
    }

    public boolean isPushing() {
        return pushUrl != null;
    }

    public void pausePusher() {
        paused = pushUrl != null;
    }

    public void resumePusher() {
        paused = false;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    /** Degrees: 0, 90, 180, 270. */
    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    /** Levels 0..9. */
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        this.beautyLevel = beautyLevel;
        return true;
    }
}
