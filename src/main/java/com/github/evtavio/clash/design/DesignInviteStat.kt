/*
 * Holds invite totals: registered count plus commission total, pending, rate and balance, all
 * integers.
 */
package com.github.evtavio.clash.design

data class DesignInviteStat(
    val registeredCount: Int,
    val commissionTotal: Int,
    val commissionPending: Int,
    val commissionRate: Int,
    val commissionBalance: Int,
)
