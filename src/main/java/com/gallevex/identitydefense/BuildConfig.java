package com.gallevex.identitydefense;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.gallevex.identitydefense";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "envProd";
  public static final int VERSION_CODE = 8;
  public static final String VERSION_NAME = "1.0.6";
  public static final boolean MOCK = false;
  public static final boolean PROD = true;
  public static final boolean STAGING = false;
  public static final boolean TEST = false;
}
