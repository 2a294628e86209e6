/*
 * Immutable value holding one order's fields; only planName may be null.
 */
package com.github.evtavio.clash.net

data class Order(
    val tradeNo: String,
    val type: Int,
    val planId: Int,
    val planName: String?,
    val period: String,
    val totalAmount: Int,
    val status: Int,
    val createdAt: Long
)
