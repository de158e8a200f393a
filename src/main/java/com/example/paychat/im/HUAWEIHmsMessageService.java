/*
 * Receives Huawei HMS push callbacks; every callback except onNewToken only logs its arguments.
 */
package com.example.paychat.im;

import android.content.Context;

import com.example.paychat.util.DemoLog;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

public class HUAWEIHmsMessageService extends HmsMessageService {
    private static final String TAG = "huawei";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        DemoLog.i(TAG, "onMessageReceived message=" + message);
    }

    @Override
    public void onMessageSent(String msgId) {
        DemoLog.i(TAG, "onMessageSent msgId=" + msgId);
    }


    @Override
    public void onSendError(String msgId, Exception exception) {
        DemoLog.i(TAG, "onSendError msgId=" + msgId);
    }

    @Override
    public void onNewToken(String token) {
        // The token is saved first and the report to TIM follows, each through the
        // ThirdPushTokenMgr singleton; the raw token also goes to the log.
        DemoLog.i(TAG, "onNewToken token=" + token);
        //保存token
        ThirdPushTokenMgr.getInstance().setThirdPushToken(token);
        //上报token到TIM
        ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
    }

    @Override
    public void onTokenError(Exception exception) {
        DemoLog.i(TAG, "onTokenError exception=" + exception);
    }

    @Override
    public void onMessageDelivered(String msgId, Exception exception) {
        DemoLog.i(TAG, "onMessageDelivered msgId=" + msgId);
    }

    public static void updateBadge(final Context context, final int number) {
        if (!BrandUtil.isBrandHuawei()) {
        }
    }
}
