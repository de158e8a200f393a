package com.example.paychat.util;

/**
 * Build settings. Each one reads a Java system property, so the server addresses can be changed
 * without a rebuild; the defaults point at this machine and the keys are local placeholders.
 */
public class ProjectConfig {

    /**
     * A set system property wins over the default. Each getter reads it again on every call, so a
     * property set later still takes effect.
     */
    private static String get(String name, String def) {
        return System.getProperty(name, def);
    }

    //台湾版(品牌、支付方式、登录页)
    public static boolean isTaiWanProject() {
        // Anything other than "true" (case ignored), including unset, reads as false.
        return Boolean.parseBoolean(get("paychat.taiwan", "false"));
    }

    // Retrofit needs the trailing slash.
    public static String getBaseUrl() {
        return get("paychat.baseUrl", "http://127.0.0.1:8088/");
    }

    //腾讯IM
    public static int getSDKAPPID() {
        // A non-numeric property throws NumberFormatException here.
        return Integer.parseInt(get("paychat.imSdkAppId", "1400000000"));
    }

    //微信
    public static String getAppId() {
        return get("paychat.wxAppId", "wx0000000000000000");
    }

    //阿里云OSS
    public static String getOssUploadUrl() {
        // This value has no trailing slash; getOssFileUrl adds one.
        return get("paychat.ossEndpoint", "http://localhost:8088");
    }

    public static String getOssAccessKeyId() {
        return get("paychat.ossAccessKeyId", "local-access-key-id");
    }

    public static String getOssAccessKeySecret() {
        return get("paychat.ossAccessKeySecret", "local-access-key-secret");
    }

    public static String getOssProjectName() {
        return get("paychat.ossBucket", "paychat");
    }

    public static String getOssImagePath() {
        return get("paychat.ossImagePath", "images/");
    }

    public static String getOssVideoPath() {
        return get("paychat.ossVideoPath", "videos/");
    }

    // Public address of an uploaded object is this + object key.
    public static String getOssFileUrl() {
        // The default is built at call time, so changing paychat.ossEndpoint moves it too, unless
        // paychat.ossFileUrl is set.
        return get("paychat.ossFileUrl", getOssUploadUrl() + "/");
    }
}
