/*
 * Holds one commission log entry: its trade number, order amount, getAmount and creation time, as
 * an immutable value.
 */
package com.github.evtavio.clash.design

data class DesignCommissionLog(
    val id: Int,
    val tradeNo: String,
    val orderAmount: Int,
    val getAmount: Int,
    val createdAt: Long,
)
