/*
 * Context shortcuts for inflating layouts, finding the content root and resolving themed colours.
 */
package com.github.evtavio.clash.design.util

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.AttrRes

val Context.layoutInflater: LayoutInflater
    get() = LayoutInflater.from(this)

/** The activity's content view: the parent a design's layout is inflated for. */
val Context.root: ViewGroup
    get() = (this as Activity).findViewById(android.R.id.content)

fun Context.resolveThemedColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    // An attribute that refers to a colour resource has resourceId set and is read with getColor;
    // an inline colour has resourceId 0 and sits in data.
    return if (value.resourceId != 0) getColor(value.resourceId) else value.data
}
