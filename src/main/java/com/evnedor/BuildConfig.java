package com.evnedor;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evnedor";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "2.1.17";
  public static final int VERSION_CODE = 34;
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
}
