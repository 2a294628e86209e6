/*
 * Padding, minimum height and top margin setters for layout bindings; paddings go through
 * updatePaddingRelative, so start and end follow the layout direction and the other sides are
 * kept.
 */
package com.github.evtavio.clash.design.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative

// Called by the binding classes for the padding their layouts compute from the insets.

fun View.bindPaddingStartInt(value: Int) = updatePaddingRelative(start = value)

fun View.bindPaddingTopInt(value: Int) = updatePaddingRelative(top = value)

fun View.bindPaddingEndInt(value: Int) = updatePaddingRelative(end = value)

fun View.bindPaddingBottomInt(value: Int) = updatePaddingRelative(bottom = value)

/**
 * Float values are truncated toward zero, so 12.7 px becomes 12.
 */
fun View.bindPaddingStart(value: Float) = bindPaddingStartInt(value.toInt())

fun View.bindPaddingTop(value: Float) = bindPaddingTopInt(value.toInt())

fun View.bindPaddingBottom(value: Float) = bindPaddingBottomInt(value.toInt())

fun View.bindMinHeight(value: Float) {
    minimumHeight = value.toInt()
}

/**
 * updateLayoutParams casts the params and throws if they are not MarginLayoutParams.
 */
fun View.bindLayoutMarginTop(value: Int) = updateLayoutParams<ViewGroup.MarginLayoutParams> {
    topMargin = value
}
