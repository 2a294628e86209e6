/*
 * Holds a name built once at class load by appending ".GEOIP_FILE_NAME" to the package name, so
 * package pkg gives pkg.GEOIP_FILE_NAME.
 */
package com.github.evtavio.clash.common.constants;

import com.github.evtavio.clash.common.util.GlobalKt;

public final class Metadata {
  public static final Metadata INSTANCE = new Metadata();
  private static final String GEOIP_FILE_NAME;

  private Metadata() {
  }

  public final String getGEOIP_FILE_NAME() {
    return GEOIP_FILE_NAME;
  }

  static {
    GEOIP_FILE_NAME = GlobalKt.getPackageName() + ".GEOIP_FILE_NAME";
  }
}
