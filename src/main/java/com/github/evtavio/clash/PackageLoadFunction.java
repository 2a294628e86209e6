/*
 * Wraps two AccessControlActivity conversions as a Kotlin one-argument function over PackageInfo,
 * and kind decides what owner must be. With kind 0, owner is the activity and mapPackageInfo is
 * called. With any other kind, owner is a PackageManager passed to resolvePackageInfo. A
 * mismatched owner fails with a ClassCastException at the cast.
 */
package com.github.evtavio.clash;

import kotlin.jvm.functions.Function1;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageLoadFunction implements Function1 {
  public final int kind;

  public final Object owner;

  public PackageLoadFunction(int kind, Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final Object invoke(Object input) {
    switch(this.kind) {
      case 0: {
        PackageInfo info = (PackageInfo)input;
        AccessControlActivity activity = (AccessControlActivity)this.owner;
        return AccessControlActivity.mapPackageInfo(activity, info);
      }
      default: {
      }
    }
    PackageInfo packageInfo = (PackageInfo)input;
    PackageManager pm = (PackageManager)this.owner;
    return AccessControlActivity.resolvePackageInfo(pm, packageInfo);
  }
}
