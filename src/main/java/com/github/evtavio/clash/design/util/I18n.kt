package com.github.evtavio.clash.design.util

import android.content.Context
import android.text.format.DateFormat
import java.util.Date

// Texts the binding classes show for dates, sizes and progress.

fun Date?.format(context: Context, includeDate: Boolean = true, includeTime: Boolean = true): String {
    if (this == null) return ""
    val parts = mutableListOf<String>()
    if (includeDate) parts += DateFormat.getDateFormat(context).format(this)
    if (includeTime) parts += DateFormat.getTimeFormat(context).format(this)
    return parts.joinToString(" ")
}

fun Long.toBytesString(): String = formatBytes(this)

fun Long.toDateStr(): String = java.text.DateFormat.getDateInstance().format(Date(this))

/** Used per thousand of the total (as the profile binding computes it) as a 0..1000 progress. */
fun Long.toProgress(): Int = coerceIn(0, 1000).toInt()
