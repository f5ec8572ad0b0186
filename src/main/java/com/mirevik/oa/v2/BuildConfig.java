package com.mirevik.oa.v2;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mirevik.oa.v2";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 2023010902;
  public static final String VERSION_NAME = "2.31.5";
  public static final Integer env = 0;
}
