/*
 * Picks a random profile UUID that no imported or pending profile already uses.
 */
package com.github.evtavio.clash.service.util

import com.github.evtavio.clash.service.data.ImportedDao
import com.github.evtavio.clash.service.data.PendingDao
import java.util.UUID

suspend fun generateProfileUUID(): UUID {
    var uuid = UUID.randomUUID()
    // Redraws until neither DAO reports the UUID; each check suspends.
    while (ImportedDao().exists(uuid) || PendingDao().exists(uuid)) {
        uuid = UUID.randomUUID()
    }
    return uuid
}
