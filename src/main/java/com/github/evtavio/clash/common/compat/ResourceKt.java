/*
 * Returns the first-choice locale of a configuration, read from its locale list on API 24 and
 * later and from the single locale field before that.
 */
package com.github.evtavio.clash.common.compat;

import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

public final class ResourceKt {
  public static final Locale getPreferredLocale(Configuration configuration) {
    Locale locale;
    if (Build.VERSION.SDK_INT >= 24) {
      locale = configuration.getLocales().get(0);
    } else {
      locale = configuration.locale;
    }

    return locale;
  }
}
