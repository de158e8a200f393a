/*
 * Reports whether the device is Huawei by brand or manufacturer, ignoring case.
 */
package com.example.paychat.im;

import android.os.Build;

//手机品牌判断
public class BrandUtil {

    public static boolean isBrandHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
