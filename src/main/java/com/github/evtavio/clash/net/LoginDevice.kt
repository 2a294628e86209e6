/*
 * Describes one login session by session id, IP, login time and user agent.
 */
package com.github.evtavio.clash.net

data class LoginDevice(
    val sessionId: String,
    val ip: String,
    val loginAt: Long,
    val userAgent: String,
)
