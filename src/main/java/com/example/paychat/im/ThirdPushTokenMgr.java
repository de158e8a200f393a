package com.example.paychat.im;

import com.example.paychat.main.BaseApplication;
import com.example.paychat.util.DemoLog;
import com.example.paychat.util.Utils;

/**
 * Keeps the vendor push token (HMS) for the IM offline push. The IM SDK used here takes no push token, so it is
 * kept under "tencent_push_token", where the app reads it.
 */
public class ThirdPushTokenMgr {
    private static final String TAG = ThirdPushTokenMgr.class.getSimpleName();
    /**
     * One instance per process, so a token set by the push callback is there when
     * setPushTokenToTIM runs later.
     */
    private static final ThirdPushTokenMgr sInstance = new ThirdPushTokenMgr();

    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return sInstance;
    }

    public void setThirdPushToken(String token) {
        // Kept in memory only, until setPushTokenToTIM saves it.
        mThirdPushToken = token;
    }

    public void setPushTokenToTIM() {
        DemoLog.i(TAG, "setPushTokenToTIM token=" + mThirdPushToken);
        // Saves whatever is held, including null if no token was set.
        Utils.saveTencentPushToken(BaseApplication.instance(), mThirdPushToken);
    }
}
