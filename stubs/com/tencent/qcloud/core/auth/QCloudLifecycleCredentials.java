/* Stand-in for the Tencent COS foundation (not served here): credentials valid for a time span. */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}
