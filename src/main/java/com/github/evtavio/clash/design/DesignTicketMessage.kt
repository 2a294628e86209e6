/*
 * Holds one ticket message with its id, text, creation time and isMe flag.
 */
package com.github.evtavio.clash.design

data class DesignTicketMessage(
    val id: Int,
    val message: String,
    val createdAt: Long,
    val isMe: Boolean,
)
