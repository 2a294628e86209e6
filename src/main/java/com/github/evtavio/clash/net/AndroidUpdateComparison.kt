package com.github.evtavio.clash.net

/**
 * The panel's verdict on the installed version; currentVersionCode is null when it echoes none.
 */
data class AndroidUpdateComparison(
    val currentVersionCode: Long?,
    val hasUpdate: Boolean,
    val forceUpdate: Boolean,
)
