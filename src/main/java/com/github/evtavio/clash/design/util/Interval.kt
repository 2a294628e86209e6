/*
 * Converts an elapsed time in ms into a relative text in the largest unit that fits.
 */
package com.github.evtavio.clash.design.util

import android.content.Context
import com.github.evtavio.clash.design.R
import java.util.concurrent.TimeUnit

/** How long ago an interval of this many ms is: "5 minutes ago", "2 days ago"... */
fun Long.elapsedIntervalString(context: Context): String {
    // A negative interval, such as a timestamp ahead of the clock, clamps to 0 minutes.
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this).coerceAtLeast(0)
    val hours = minutes / 60
    val days = hours / 24
    return when {
        hours < 1 -> context.getString(R.string.format_minutes_ago, minutes)
        days < 1 -> context.getString(R.string.format_hours_ago, hours)
        days < 30 -> context.getString(R.string.format_days_ago, days)
        // Months are 30-day blocks: 45 days gives 1 month and 364 days gives 12; from 365 days on,
        // years are counted.
        days < 365 -> context.getString(R.string.format_months_ago, days / 30)
        else -> context.getString(R.string.format_years_ago, days / 365)
    }
}
