/*
 * Forwards info, warning and error messages with their tag directly to Android's Log, with no
 * filtering or formatting.
 */
package com.example.paychat.util;

import android.util.Log;

//IM相关日志
public class DemoLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
