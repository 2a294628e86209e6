package com.github.evtavio.clash.service.remote

import com.github.evtavio.clash.service.model.Profile
import java.util.UUID

/**
 * The profile manager, hosted by ProfileService (through IProfileManagerDelegate) and reached
 * with `withProfile { }` (through IProfileManagerProxy). Failures throw with a readable message.
 */
interface IProfileManager {
    suspend fun create(type: Profile.Type, name: String, source: String): UUID
    suspend fun clone(uuid: UUID): UUID
    suspend fun commit(uuid: UUID, observer: IFetchObserver? = null)
    suspend fun release(uuid: UUID)
    suspend fun delete(uuid: UUID)
    suspend fun patch(uuid: UUID, name: String, source: String, interval: Long)
    suspend fun update(uuid: UUID)
    suspend fun queryByUUID(uuid: UUID): Profile?
    suspend fun queryAll(): MutableList<Profile>
    suspend fun queryActive(): Profile?
    suspend fun setActive(profile: Profile)
}
