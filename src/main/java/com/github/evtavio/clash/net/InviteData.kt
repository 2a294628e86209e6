/*
 * Combines a list of invite codes with one aggregate InviteStat for the same data.
 */
package com.github.evtavio.clash.net

data class InviteData(
    val codes: List<InviteCode>,
    val stat: InviteStat,
)
