/*
 * Ticket value; messages defaults to an empty list if omitted when constructing.
 */
package com.github.evtavio.clash.net

data class Ticket(
    val id: Int,
    val userId: Int,
    val subject: String,
    val level: Int,
    val status: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val messages: List<TicketMessage> = emptyList()
)
