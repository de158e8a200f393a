/* Stand-in for MobSDK (not served here): the real SDK starts itself with the application; its
 * context is the running application. */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
