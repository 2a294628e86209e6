/*
 * When invoked, deletes the profile with the given UUID through the supplied profile manager.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.service.remote.IProfileManager
import java.util.UUID

class AccountLogoutAction(
    private val subscriptionProfileUuid: UUID,
) {
    suspend operator fun invoke(profileManager: IProfileManager) {
        profileManager.delete(subscriptionProfileUuid)
    }
}
