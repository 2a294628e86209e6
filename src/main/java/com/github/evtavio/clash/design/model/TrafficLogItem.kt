package com.github.evtavio.clash.design.model

/** One traffic record of the panel: bytes up and down, when (epoch s) and at what server rate. */
data class TrafficLogItem(
    val upload: Long,
    val download: Long,
    val recordAt: Long,
    val serverRate: Float,
)
