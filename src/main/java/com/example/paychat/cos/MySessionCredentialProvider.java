/*
 * Builds session credentials for the COS client from a temporary secret id, secret key, session
 * token and validity window that other code has saved through SpUtil. The base class calls
 * fetchNewCredentials when it needs new credentials. This class only reads the stored values and
 * makes no network request.
 */
package com.example.paychat.cos;

import android.content.Context;

import com.example.paychat.util.SpUtil;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

/**
 * 从本地保存的临时密钥生成 COS 客户端使用的凭证
 */

public class MySessionCredentialProvider extends BasicLifecycleCredentialProvider {

    private String TAG = "MySessionCredentialProvider";

    /**
     * Context used only to reach the preferences that SpUtil reads.
     */
    private Context mContext;

    public MySessionCredentialProvider(Context context){
        this.mContext = context;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        // The "" + prefix makes each value a String, and a missing key falls back to the
        // empty-string default.
        String tmpSecretId = "" + SpUtil.getParam(mContext,"tmpSecretId","").toString();
        String tmpSecretKey = "" + SpUtil.getParam(mContext,"tmpSecretKey","").toString();
        String sessionToken = "" + SpUtil.getParam(mContext,"sessionToken","").toString();
        // Both times are parsed with Long.valueOf, so they must already be stored as numeric
        // strings. The empty default does not parse and throws NumberFormatException.
        long expiredTime = (long) Long.valueOf(SpUtil.getParam(mContext,"expiredTime","").toString());
        long startTime = (long) Long.valueOf(SpUtil.getParam(mContext,"startTime","").toString());

        // Start time goes before expiry here, the reverse of the order in which they were read
        // above.
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey,
                sessionToken, startTime, expiredTime);
    }
}
