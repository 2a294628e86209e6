package com.github.evtavio.clash.design

/**
 * 订单的设计层模型。
 */
data class DesignOrder(
    val tradeNo: String,
    val type: Int,
    val planId: Int,
    val planName: String?,
    val period: String,
    val totalAmount: Int,
    val status: Int,
    val createdAt: Long,
)
