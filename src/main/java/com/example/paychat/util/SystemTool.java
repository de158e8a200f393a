/*
 * Reads device facts: the telephony device id (or an empty string), the Android release string and
 * the model name.
 */
package com.example.paychat.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

//设备信息
public class SystemTool {

    //手机IMEI, "" when the device id may not be read
    public static String getPhoneIMEI(Context context) {
        // getDeviceId throws SecurityException without phone-state permission, and that case is
        // returned as an empty string.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service or a null id also ends as "".
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }

    //系统版本号
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //手机型号
    public static String getSystemName() {
        return Build.MODEL;
    }
}
