package com.github.evtavio.clash.core.util

import com.github.evtavio.clash.design.util.formatBytes

/**
 * A byte count for a person, as the app writes byte counts: "512 B", "1.50 KB"...
 */
fun Long.trafficTotal(): String = formatBytes(this)
