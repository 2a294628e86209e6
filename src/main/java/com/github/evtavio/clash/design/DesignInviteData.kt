/*
 * Bundles a list of invite codes with a single DesignInviteStat for them.
 */
package com.github.evtavio.clash.design

data class DesignInviteData(
    val codes: List<DesignInviteCode>,
    val stat: DesignInviteStat,
)
