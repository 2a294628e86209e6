package com.github.evtavio.clash.design

/**
 * 工单详情的设计层模型。
 */
data class DesignTicketDetail(
    val id: Int,
    val subject: String,
    val status: Int,
    val messages: List<DesignTicketMessage>,
)
