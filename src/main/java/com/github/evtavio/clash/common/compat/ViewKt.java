/*
 * Gives TextView a write-only text appearance property: setting it applies a style resource, while
 * reading it always throws.
 */
package com.github.evtavio.clash.common.compat;

import android.widget.TextView;

public final class ViewKt {
  public static final void setTextAppearance(TextView view, int value) {
    view.setTextAppearance(value);
  }

  public static final int getTextAppearance(TextView view) {
    throw new UnsupportedOperationException("set value only");
  }
}
