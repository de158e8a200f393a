/* Stand-in for Tencent IM SDK 5.1 (not loadable here): offline push settings of a message; there is no offline push
   in-process, so it carries nothing. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
