/*
 * Passes debug, info and error messages with their tag straight to Android's Log, adding nothing
 * of its own.
 */
package com.example.paychat.util;

import android.util.Log;

public class Debug_Log {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
