/*
 * Formats byte counts with 1024-based units and two decimals.
 */
package com.github.evtavio.clash.design.util

import java.util.Locale

/** A byte count as a short text: 512 B, 1.50 KB, 2.00 GB. */
fun formatBytes(bytes: Long): String {
    if (bytes < 1024) return "$bytes B"
    val units = arrayOf("KB", "MB", "GB", "TB", "PB")
    var value = bytes / 1024.0
    var unit = 0
    // Stops at PB, so 2048 PB shows as 2048.00 PB.
    while (value >= 1024 && unit < units.lastIndex) {
        value /= 1024
        unit++
    }
    // With Locale.ROOT the decimal mark is always a dot; 1536 bytes gives 1.5 and prints "1.50
    // KB".
    return String.format(Locale.ROOT, "%.2f %s", value, units[unit])
}

@JvmName("formatBytesOf")
fun Long.formatBytes(): String = formatBytes(this)
