package com.github.evtavio.clash.net

/**
 * latest is null when the panel names no usable package; message then says why.
 */
data class AndroidUpdateInfo(
    val platform: String,
    val channel: String,
    val requestedAbi: String?,
    val latest: AndroidLatestPackage?,
    val policy: AndroidUpdatePolicy,
    val comparison: AndroidUpdateComparison,
    val message: String?,
)
