/*
 * Holds one invite code string with its id and an integer status.
 */
package com.github.evtavio.clash.design

data class DesignInviteCode(
    val id: Int,
    val code: String,
    val status: Int,
)
