package com.github.evtavio.clash.core.util

import java.util.Locale

/**
 * A byte count for a person: "512 B", "1.50 KiB", "3.25 MiB"...
 */
fun Long.trafficTotal(): String {
    val units = arrayOf("B", "KiB", "MiB", "GiB", "TiB")
    var value = toDouble()
    var unit = 0
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    return if (unit == 0) "$this B" else String.format(Locale.ROOT, "%.2f %s", value, units[unit])
}
