/*
 * Wraps two AccessControlActivity checks as a Kotlin one-argument function over PackageInfo. Kind
 * 0 calls isPackageSelectable, and any other kind calls isPackageVisible; the result comes back
 * boxed as a Boolean.
 */
package com.github.evtavio.clash;

import kotlin.jvm.functions.Function1;

import android.content.pm.PackageInfo;

public final class PackageFilterFunction implements Function1 {
  public final int kind;

  public PackageFilterFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object input) {
    PackageInfo info = (PackageInfo)input;
    switch(this.kind) {
      case 0: {
        return Boolean.valueOf(AccessControlActivity.isPackageSelectable(info));
      }
      default: {
      }
    }
    return Boolean.valueOf(AccessControlActivity.isPackageVisible(info));
  }
}
