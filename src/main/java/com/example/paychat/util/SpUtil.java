/*
 * Stores and reads single values in the private preferences file "paychat". setParam picks the
 * typed put from the value's runtime class and applies the change. getParam picks the typed get
 * from the default's class. A default of a different type than the one the key was stored with
 * makes SharedPreferences throw ClassCastException, so writer and reader must agree on the type.
 */
package com.example.paychat.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper: values are stored by their type and read back by the type of the
 * default value.
 */
public class SpUtil {

    private static final String FILE_NAME = "paychat";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // null removes the key
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so an
        // immediate getParam already sees the new value.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // Strings and every other default type fall through to getString, with the default
        // converted by toString; a null default gives null for a missing key.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
