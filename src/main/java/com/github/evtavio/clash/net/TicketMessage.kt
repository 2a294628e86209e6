/*
 * Holds one ticket message: user id, text, creation time and isMe flag.
 */
package com.github.evtavio.clash.net

data class TicketMessage(
    val id: Int,
    val userId: Int,
    val ticketId: Int,
    val message: String,
    val createdAt: Long,
    val isMe: Boolean
)
