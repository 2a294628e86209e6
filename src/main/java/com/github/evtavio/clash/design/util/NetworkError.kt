package com.github.evtavio.clash.design.util

import android.content.Context
import com.github.evtavio.clash.design.R

private val networkErrorMarks = listOf(
    "Network error", "Unable to resolve host", "UnknownHost", "Failed to connect", "timeout",
    "timed out", "SSL", "Connection reset", "Connection refused", "CLEARTEXT",
)

/** A raw network failure text becomes the plain network error message; other texts pass. */
fun sanitizeNetworkErrorMessage(context: Context, message: CharSequence): CharSequence {
    return if (networkErrorMarks.any { message.contains(it, ignoreCase = true) })
        context.getString(R.string.network_error_generic)
    else
        message
}
