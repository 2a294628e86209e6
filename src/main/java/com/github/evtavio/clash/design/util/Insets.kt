/*
 * Turns window insets into system bar insets relative to the layout direction.
 */
package com.github.evtavio.clash.design.util

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.github.evtavio.clash.design.ui.Insets

/** Calls [listener] with the system bar insets each time the window's insets change. */
fun View.setOnInsetsChangedListener(listener: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, compat ->
        val bars = compat.getInsets(WindowInsetsCompat.Type.systemBars())
        // In a right-to-left layout the start side is the right, so left and right swap.
        val rtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL
        listener(Insets(if (rtl) bars.right else bars.left, bars.top, if (rtl) bars.left else bars.right, bars.bottom))
        // The insets are passed on unconsumed, so the view's default handling still runs.
        ViewCompat.onApplyWindowInsets(view, compat)
    }
    // This requests a pass now, so the listener fires once without waiting for a change.
    ViewCompat.requestApplyInsets(this)
}
