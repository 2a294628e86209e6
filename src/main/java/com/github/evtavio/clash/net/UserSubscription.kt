/*
 * Holds a subscription's plan, limits and traffic counters, and derives usage figures from them.
 */
package com.github.evtavio.clash.net

data class UserSubscription(
    val planId: Int?,
    val planName: String?,
    val email: String?,
    val uuid: String?,
    val upload: Long,
    val download: Long,
    val transferEnable: Long,
    val expiredAt: Long?,
    val resetDay: Int?,
    val deviceLimit: Int?,
    val aliveIp: Int?,
    val speedLimit: Int?,
    val subscribeUrl: String?
) {
    val usedTraffic: Long get() = upload + download
    /**
     * Clamps at zero, so usage past the allowance reports 0, not a negative amount.
     */
    val remainingTraffic: Long get() = if (transferEnable - usedTraffic < 0) 0L else transferEnable - usedTraffic
    /**
     * transferEnable of 0 gives 0 and avoids division by zero; 150 used of 100 caps at 100.
     */
    val usagePercent: Float get() = if (transferEnable > 0) ((usedTraffic.toFloat() / transferEnable.toFloat()) * 100f).coerceAtMost(100f) else 0f
    /**
     * Treats expiredAt as epoch seconds; null or non-positive never counts as expired.
     */
    val isExpired: Boolean get() = expiredAt != null && expiredAt > 0 && (System.currentTimeMillis() / 1000) > expiredAt
}
