/*
 * Groups the registered count with commission total, pending, rate and balance, all as integers.
 */
package com.github.evtavio.clash.net

data class InviteStat(
    val registeredCount: Int,
    val commissionTotal: Int,
    val commissionPending: Int,
    val commissionRate: Int,
    val commissionBalance: Int,
)
