/*
 * Holds a subscription's raw traffic counters and an expiry time in epoch seconds, deriving usage
 * figures on every read.
 */
package com.github.evtavio.clash.design

data class TrafficSubscriptionInfo(
    val planName: String?,
    val upload: Long,
    val download: Long,
    val transferEnable: Long,
    val expiredAt: Long?,
    val resetDay: Int?,
    val deviceLimit: Int?,
    val aliveIp: Int?,
    val speedLimit: Int?
) {
    val usedTraffic: Long
        get() {
            return upload + download
        }

    val remainingTraffic: Long
        get() {
            val remaining = transferEnable - usedTraffic
            // Clamped at zero once usage exceeds the quota: 12 used of 10 yields 0.
            return if (remaining < 0) 0 else remaining
        }

    val usagePercent: Float
        get() {
            return if (transferEnable > 0) {
                // A zero quota yields 0 rather than dividing by zero, and overuse caps at 100.
                minOf((usedTraffic.toFloat() / transferEnable.toFloat()) * 100, 100f)
            } else {
                0f
            }
        }

    val isExpired: Boolean
        get() {
            // Compares in seconds; a null or non-positive expiry never counts as expired.
            return expiredAt != null && expiredAt > 0 && System.currentTimeMillis() / 1000 > expiredAt
        }
}
