package com.github.evtavio.clash.design.util

import android.content.Context
import android.text.format.DateFormat
import com.github.evtavio.clash.core.model.Provider
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.model.Profile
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

fun Profile.Type?.toString(context: Context): String = when (this) {
    Profile.Type.File -> context.getString(R.string.file)
    Profile.Type.Url -> context.getString(R.string.url)
    null -> ""
}

/** A provider's kind and where it comes from: "Proxy (HTTP)". */
fun Provider?.type(context: Context): String {
    if (this == null) return ""
    val kind = when (type) {
        Provider.Type.Proxy -> R.string.proxy
        Provider.Type.Rule -> R.string.rule
    }
    val vehicle = when (vehicleType) {
        Provider.VehicleType.HTTP -> R.string.http
        Provider.VehicleType.File -> R.string.file
        Provider.VehicleType.Inline -> R.string.inline
    }
    return context.getString(R.string.format_provider_type, context.getString(kind), context.getString(vehicle))
}
