/*
 * Holds account details: nullable email, two balances and creation time.
 */
package com.github.evtavio.clash.net

data class UserInfo(
    val email: String?,
    val balance: Int,
    val commissionBalance: Int,
    val createdAt: Long
)
