package com.github.evtavio.clash.design

/**
 * 工单的设计层模型。
 */
data class DesignTicket(
    val id: Int,
    val subject: String,
    val level: Int,
    val status: Int,
    val updatedAt: Long,
)
