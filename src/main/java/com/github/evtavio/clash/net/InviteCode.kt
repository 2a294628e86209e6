/*
 * Describes one invite code by its id, code text, status, and created and updated Long values.
 */
package com.github.evtavio.clash.net

data class InviteCode(
    val id: Int,
    val code: String,
    val status: Int,
    val createdAt: Long,
    val updatedAt: Long,
)
