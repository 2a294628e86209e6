package com.github.evtavio.clash.design.adapter

/** A login session as the device list shows it; loginAt in Unix seconds. */
data class LoginDeviceItem(
    val sessionId: String,
    val ip: String,
    val loginAt: Long,
    val userAgent: String,
    val isCurrentSession: Boolean,
)
