package com.normeno.account;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.normeno.account";
  public static final String BUILD_TYPE = "release";
  public static final String BASE_URL = "https://accounts.service.example/";
  public static final String SSO_STRING_BASED_ON_DEBUG_OR_RELEASE = "";
  public static final boolean DRY_RUN = false;
}
