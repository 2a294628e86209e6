/*
 * Parses an HTML string into styled text, passing legacy mode from API 24 on so the output matches
 * the older overload used below that level.
 */
package com.github.evtavio.clash.common.compat;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class HtmlKt {
  public static final Spanned fromHtmlCompat(String html) {
    Spanned spanned;
    if (Build.VERSION.SDK_INT >= 24) {
      spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    } else {
      spanned = Html.fromHtml(html);
    }

    return spanned;
  }
}
