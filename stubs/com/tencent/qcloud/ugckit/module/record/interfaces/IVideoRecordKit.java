/* Stand-in for UGCKit (not served here): the recorder's lifecycle and the listener that gets the recorded file. */
package com.tencent.qcloud.ugckit.module.record.interfaces;

import com.tencent.qcloud.ugckit.UGCKitResult;

public interface IVideoRecordKit {

    void setOnRecordListener(OnRecordListener listener);

    void start();

    void stop();

    void release();

    interface OnRecordListener {
        void onRecordCanceled();

        void onRecordCompleted(UGCKitResult result);
    }
}
