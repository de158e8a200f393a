/* Stand-in for ShareSDK (not served here): hands out one Platform object per known platform name. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null && Wechat.NAME.equals(name)) {
            platform = new Wechat();
            platforms.put(name, platform);
        }
        return platform;
    }
}
