/* Stand-in for UGCKit (not served here): the result of a recording; errorCode 0 means success. */
package com.tencent.qcloud.ugckit;

public class UGCKitResult {
    public int errorCode;
    public String descMsg;
    public String outputPath;
    public String coverPath;
}
