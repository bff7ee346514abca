package com.bratanor.dudu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bratanor.dudu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "dudu";
  public static final int VERSION_CODE = 105;
  public static final String VERSION_NAME = "1.0.5";
  // Fields from product flavor: dudu
  public static final String APP_SCHEME = "dudu";
}
