/*
 * Reports a gift card redemption as a success flag with an integer type and value.
 */
package com.github.evtavio.clash.net

data class GiftCardRedeemResult(
    val success: Boolean,
    val type: Int,
    val value: Int,
)
