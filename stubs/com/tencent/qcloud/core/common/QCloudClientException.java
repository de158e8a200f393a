/* Stand-in for the Tencent COS foundation (not served here): a client-side failure. */
package com.tencent.qcloud.core.common;

public class QCloudClientException extends Exception {
}
