/*
 * Records one commission entry: trade number, order and received integer amounts, and a creation
 * time.
 */
package com.github.evtavio.clash.net

data class CommissionLog(
    val id: Int,
    val tradeNo: String,
    val orderAmount: Int,
    val getAmount: Int,
    val createdAt: Long,
)
