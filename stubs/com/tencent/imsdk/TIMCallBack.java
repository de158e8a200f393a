/* Stand-in for Tencent IM SDK (imsdk 5.1, not loadable here): the callback of the older TIM* API. */
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
