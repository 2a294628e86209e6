/*
 * Holds an app update policy: minimum supported code, a force flag and optional release notes.
 */
package com.github.evtavio.clash.net

data class AndroidUpdatePolicy(
    val minSupportedCode: Long,
    val forceUpdate: Boolean,
    val releaseNotes: String?,
)
