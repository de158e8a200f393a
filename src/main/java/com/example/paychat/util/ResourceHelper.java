/*
 * Looks up a mipmap resource id by name in the app's own package; each getInstance call returns a
 * new helper.
 */
package com.example.paychat.util;

import android.content.Context;

//按名字查找资源id(礼物图片 "yb"+礼物id)
public class ResourceHelper {

    private final Context context;

    private ResourceHelper(Context context) {
        this.context = context;
    }

    public static ResourceHelper getInstance(Context context) {
        return new ResourceHelper(context);
    }

    // 0 when there is no such mipmap
    public int getMipmapByName(String name) {
        // The name is resolved at run time, so a misspelled name yields 0 rather than a compile
        // error.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
