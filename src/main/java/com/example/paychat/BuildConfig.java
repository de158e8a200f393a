package com.example.paychat;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.paychat";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingcam";
  public static final int VERSION_CODE = 17;
  public static final String VERSION_NAME = "1.1.6";
}
