package com.github.evtavio.clash;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "me.tuitui.android";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "alpha";

  public static final boolean PREMIUM = false;

  public static final int VERSION_CODE = 61;

  public static final String VERSION_NAME = "0.0.61";
}
