/*
 * Holds one traffic record: upload, download, record time and server rate.
 */
package com.github.evtavio.clash.net

data class TrafficLog(
    val upload: Long,
    val download: Long,
    val recordAt: Long,
    val serverRate: Float
) {
    val total: Long get() = upload + download
}
