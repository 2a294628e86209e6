/*
 * Pairs an integer result type with optional string data returned by checkout.
 */
package com.github.evtavio.clash.net

data class CheckoutResult(
    val type: Int,
    val data: String?,
)
