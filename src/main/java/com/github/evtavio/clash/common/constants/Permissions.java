/*
 * Builds a permission name once at class load from the package name: package pkg gives
 * pkg.permission.RECEIVE_BROADCASTS. Builds with different package names therefore get distinct
 * permission names.
 */
package com.github.evtavio.clash.common.constants;

import com.github.evtavio.clash.common.util.GlobalKt;

public final class Permissions {
  public static final Permissions INSTANCE = new Permissions();
  private static final String RECEIVE_SELF_BROADCASTS;

  private Permissions() {
  }

  public final String getRECEIVE_SELF_BROADCASTS() {
    return RECEIVE_SELF_BROADCASTS;
  }

  static {
    RECEIVE_SELF_BROADCASTS = GlobalKt.getPackageName() + ".permission.RECEIVE_BROADCASTS";
  }
}
