package com.github.evtavio.clash

import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.service.remote.IProfileManager

/**
 * Patch [existing] if it is still there, otherwise create a new URL profile
 * from [url]; then commit it and make it the active profile.
 *
 * A profile created here is deleted again when committing or activating it fails.
 */
suspend fun importSubscriptionBody(
    manager: IProfileManager,
    existing: java.util.UUID?,
    name: String,
    url: String,
    interval: Long,
): java.util.UUID {
    val uuid: java.util.UUID
    val madeNew: Boolean
    // A stale existing id that no longer resolves falls through to creating a new profile.
    if (existing != null && manager.queryByUUID(existing) != null) {
        manager.patch(existing, name, url, interval)
        uuid = existing
        madeNew = false
    } else {
        uuid = manager.create(Profile.Type.Url, name, url)
        // create takes no interval, so it is applied by a separate patch.
        manager.patch(uuid, name, url, interval)
        madeNew = true
    }
    try {
        manager.commit(uuid, null)
        manager.queryByUUID(uuid)?.let { manager.setActive(it) }
    } catch (error: Exception) {
        // A profile created in this call is removed; a pre-existing one drops the patched copy.
        if (madeNew) manager.delete(uuid) else manager.release(uuid)
        throw error
    }
    return uuid
}
