/* Stand-in for UGCKit's video recorder view (not served here): an empty view with the recorder's
   lifecycle and result listener; no camera runs, so nothing is recorded and no result is reported. */
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

public class UGCKitVideoRecord extends RelativeLayout implements IVideoRecordKit {

    private OnRecordListener onRecordListener;

    public UGCKitVideoRecord(Context context) {
        super(context);
    }

    public UGCKitVideoRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRecordListener(OnRecordListener listener) {
        onRecordListener = listener;
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void release() {
        onRecordListener = null;
    }
}
