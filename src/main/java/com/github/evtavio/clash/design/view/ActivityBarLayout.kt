package com.github.evtavio.clash.design.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.github.evtavio.clash.design.util.resolveThemedColor

/** The bar over a design's content (title and close view); opaque, so content scrolls under it. */
class ActivityBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    init {
        if (background == null) setBackgroundColor(context.resolveThemedColor(android.R.attr.colorBackground))
    }
}
