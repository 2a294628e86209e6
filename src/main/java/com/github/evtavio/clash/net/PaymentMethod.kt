/*
 * Payment method value; icon and both handling-fee fields may be null.
 */
package com.github.evtavio.clash.net

data class PaymentMethod(
    val id: Int,
    val name: String,
    val payment: String,
    val icon: String?,
    val handlingFeeFixed: Int?,
    val handlingFeePercent: Int?
)
