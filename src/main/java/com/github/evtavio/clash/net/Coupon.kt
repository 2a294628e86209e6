package com.github.evtavio.clash.net

/**
 * type 1 takes value off in cents, type 2 takes value percent off.
 */
data class Coupon(
    val id: Int,
    val name: String,
    val type: Int,
    val value: Int,
)
