/* Stand-in for ShareSDK's WeChat platform (not served here): the signed-in account is the JSON in the
 * system property "paychat.wechatAccount", e.g. {"openid":"...","nickname":"...","icon":"...","sex":1}. */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super("paychat.wechatAccount");
    }
}
