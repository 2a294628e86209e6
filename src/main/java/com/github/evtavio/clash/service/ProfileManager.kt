/*
 * Keeps profile records in two sets, imported and pending, each with a folder under filesDir, and
 * keeps the active profile's id in shared preferences. create, clone and patch write pending
 * records. commit fetches into the pending folder, has the core validate it, then moves that
 * folder over the imported one and schedules updates. refresh and delete run under a per-profile
 * Mutex, and schedule cancels a profile's previous updater job before starting a new one. Changes
 * go out as ACTION_PROFILE_CHANGED broadcasts.
 */
package com.github.evtavio.clash.service

import android.content.Context
import com.github.evtavio.clash.common.util.HttpClientFactory
import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.core.model.LogMessage
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.data.ImportedDao
import com.github.evtavio.clash.service.data.PendingDao
import com.github.evtavio.clash.service.data.ProfileRecord
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.service.remote.IFetchObserver
import com.github.evtavio.clash.service.remote.IProfileManager
import com.github.evtavio.clash.service.util.generateProfileUUID
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okhttp3.Request

/** The folder of an imported profile: its config.yaml and whatever the core keeps beside it. */
fun Context.importedDir(uuid: UUID) = File(filesDir, "imported/$uuid")

/** The folder of a pending (new or edited) profile, imported by commit. */
fun Context.pendingDir(uuid: UUID) = File(filesDir, "pending/$uuid")

/**
 * The profiles: a new or edited profile is pending until commit fetches, checks and imports it.
 * An imported profile with an interval is updated again each time the interval has passed.
 */
class ProfileManager(private val context: Context) : IProfileManager,
    CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {
    private val imported = ImportedDao()
    private val pending = PendingDao()
    private val store = context.getSharedPreferences("profiles", Context.MODE_PRIVATE)
    // Updater jobs by profile id; commit and delete cancel and join a profile's job before
    // touching its imported folder.
    private val updaters = ConcurrentHashMap<UUID, Job>()
    // Entries are never removed, even by delete.
    private val locks = ConcurrentHashMap<UUID, Mutex>()

    // computeIfAbsent is atomic on ConcurrentHashMap, so concurrent callers get the same Mutex for
    // one id.
    private fun lock(uuid: UUID): Mutex = locks.computeIfAbsent(uuid) { Mutex() }

    init {
        // Restarts the timers of all imported profiles on the IO scope without blocking
        // construction.
        launch { imported.queryAll().forEach(::schedule) }
    }

    override suspend fun create(type: Profile.Type, name: String, source: String): UUID {
        val uuid = generateProfileUUID()
        val now = System.currentTimeMillis()
        // Nothing is fetched here; the record becomes usable only through commit.
        pending.insert(ProfileRecord(uuid, name, type, source, 0, 0, 0, 0, 0, now, now))
        return uuid
    }

    override suspend fun clone(uuid: UUID): UUID {
        val record = imported.queryByUUID(uuid) ?: throw notFound(uuid)
        val copy = generateProfileUUID()
        // A missing imported folder copies nothing, since copyFiles checks that it exists.
        copyFiles(context.importedDir(uuid), context.pendingDir(copy))
        // The copy keeps the source's name, interval and traffic numbers; its new createdAt sorts
        // it last in queryAll.
        pending.insert(record.copy(uuid = copy, createdAt = System.currentTimeMillis()))
        return copy
    }

    override suspend fun commit(uuid: UUID, observer: IFetchObserver?) {
        val record = pending.queryByUUID(uuid)
            ?: throw IllegalArgumentException("Profile $uuid has no changes to commit")
        // The fetch runs before any state changes, so if downloading or validating throws, the
        // pending record and folder remain for another try and nothing imported is touched.
        val committed = fetch(record, context.pendingDir(uuid), observer)
        // A running auto-update ends first, so that it cannot write over what this writes.
        updaters.remove(uuid)?.cancelAndJoin()
        // The pending folder is renamed into place, so none is left behind afterwards.
        replaceFiles(context.pendingDir(uuid), context.importedDir(uuid))
        imported.insert(committed)
        pending.remove(uuid)
        // Restarts the timer from the new updatedAt and interval.
        schedule(committed)
        context.sendBroadcastSelf(Intents.ACTION_PROFILE_CHANGED, uuid)
    }

    override suspend fun release(uuid: UUID) {
        pending.remove(uuid)
        // Drops only the pending edit; an imported version, if any, stays as it was.
        withContext(Dispatchers.IO) { context.pendingDir(uuid).deleteRecursively() }
    }

    override suspend fun delete(uuid: UUID) {
        // cancelAndJoin waits until a running refresh has ended, so none rewrites the folders
        // after they are deleted.
        updaters.remove(uuid)?.cancelAndJoin()
        lock(uuid).withLock {
            imported.remove(uuid)
            pending.remove(uuid)
            withContext(Dispatchers.IO) {
                context.importedDir(uuid).deleteRecursively()
                context.pendingDir(uuid).deleteRecursively()
            }
        }
        // The active id is cleared only when it names this profile, so deleting another profile
        // keeps the selection.
        if (store.getString(KEY_ACTIVE, null) == uuid.toString())
            store.edit().remove(KEY_ACTIVE).apply()
        context.sendBroadcastSelf(Intents.ACTION_PROFILE_CHANGED, uuid)
    }

    override suspend fun patch(uuid: UUID, name: String, source: String, interval: Long) {
        // An imported profile is edited in a pending copy, which commit imports.
        val record = pending.queryByUUID(uuid)
            ?: imported.queryByUUID(uuid)?.also { copyFiles(context.importedDir(uuid), context.pendingDir(uuid)) }
            ?: throw notFound(uuid)
        // Only name, source and interval change; the new source is fetched only when commit
        // follows. A profile that is already pending is edited without copying its files again.
        pending.insert(record.copy(name = name, source = source, interval = interval))
    }

    override suspend fun update(uuid: UUID) {
        // Refreshes at once, then restarts the timer from the new updatedAt; fetch errors reach
        // the caller.
        schedule(refresh(uuid) ?: throw notFound(uuid))
    }

    override suspend fun queryByUUID(uuid: UUID): Profile? =
        profile(uuid, imported.queryByUUID(uuid), pending.queryByUUID(uuid), store.getString(KEY_ACTIVE, null))

    override suspend fun queryAll(): MutableList<Profile> {
        val imported = imported.queryAll().associateBy { it.uuid }
        val pending = pending.queryAll().associateBy { it.uuid }
        val active = store.getString(KEY_ACTIVE, null)
        // A profile in both sets appears once: distinct keeps each id's first place after sorting
        // by createdAt. A patched copy keeps its createdAt, so an edited profile stays where it
        // was.
        return (imported.values + pending.values).sortedBy { it.createdAt }.map { it.uuid }.distinct()
            .mapNotNull { profile(it, imported[it], pending[it], active) }.toMutableList()
    }

    /** The profile as its [pending] copy has it, else as [imported]; [active] is the active profile's id. */
    private fun profile(uuid: UUID, imported: ProfileRecord?, pending: ProfileRecord?, active: String?): Profile? {
        // The pending record wins, so an uncommitted name or source is what gets shown.
        val record = pending ?: imported ?: return null
        return Profile(
            uuid, record.name, record.type, record.source,
            active = uuid.toString() == active,
            interval = record.interval,
            upload = record.upload,
            download = record.download,
            total = record.total,
            expire = record.expire,
            updatedAt = record.updatedAt,
            imported = imported != null,
            pending = pending != null,
        )
    }

    override suspend fun queryActive(): Profile? {
        // A stored id that matches no profile yields null.
        return store.getString(KEY_ACTIVE, null)?.let { queryByUUID(UUID.fromString(it)) }
    }

    override suspend fun setActive(profile: Profile) {
        // apply writes to disk later, but reads from these preferences see the new id at once.
        store.edit().putString(KEY_ACTIVE, profile.uuid.toString()).apply()
        context.sendBroadcastSelf(Intents.ACTION_PROFILE_CHANGED, profile.uuid)
    }

    /** Fetches and checks an imported profile again; null when there is no such profile. */
    private suspend fun refresh(uuid: UUID): ProfileRecord? {
        // The lock is held for the whole fetch, so two refreshes of one profile never share the
        // processing folder.
        return lock(uuid).withLock {
            // withLock is inline, so this return leaves it and releases the lock.
            val record = imported.queryByUUID(uuid) ?: return null
            // The fetch works on a copy in cacheDir, so the imported folder stays whole if
            // fetching or validating throws.
            val dir = File(context.cacheDir, "processing/$uuid")
            copyFiles(context.importedDir(uuid), dir)
            val updated = fetch(record, dir, null)
            replaceFiles(dir, context.importedDir(uuid))
            imported.insert(updated)
            context.sendBroadcastSelf(Intents.ACTION_PROFILE_CHANGED, uuid)
            updated
        }
    }

    private fun schedule(record: ProfileRecord) {
        // The old job is not joined, because schedule does not suspend; it stops at its next
        // suspension point.
        updaters.remove(record.uuid)?.cancel()
        // An interval of 0 or less means no auto-update, though the old job is still cancelled.
        if (record.interval <= 0) return
        updaters[record.uuid] = launch {
            // The first run waits for the rest of the interval: updatedAt 1000000, interval
            // 3600000 and now 3700000 give a wait of 900000 ms; an overdue profile gets a negative
            // delay and refreshes at once.
            delay(record.updatedAt + record.interval - System.currentTimeMillis())
            while (true) {
                try {
                    // A profile deleted in the meantime makes refresh return null, which ends the
                    // job.
                    refresh(record.uuid) ?: return@launch
                } catch (e: Exception) {
                    // Cancellation is rethrown so that cancel ends the loop; other failures are
                    // logged and tried again after a full interval.
                    if (e is CancellationException) throw e
                    Bridge.nativeWriteLog(LogMessage.Level.Warning, "Updating profile ${record.name} failed: ${e.message}")
                }
                // Later runs wait a full interval after each attempt, whether it succeeded or
                // failed, using the interval this job was started with.
                delay(record.interval)
            }
        }
    }

    /**
     * Puts the configuration of [record] in [dir] (downloaded for a URL profile) and has the core
     * check it. The subscription-userinfo header gives the traffic and the expiry (s).
     */
    private suspend fun fetch(record: ProfileRecord, dir: File, observer: IFetchObserver?): ProfileRecord =
        withContext(Dispatchers.IO) {
            var result = record
            // File profiles skip the download and keep their stored traffic numbers; for them only
            // validation runs.
            if (record.type == Profile.Type.Url) {
                observer?.updateStatus(context.getString(R.string.format_fetching_configuration, record.source))
                val request = Request.Builder().url(record.source).build()
                // use closes the response even when an exception is thrown.
                HttpClientFactory.defaultClient.newCall(request).execute().use { response ->
                    if (!response.isSuccessful)
                        // A status outside 2xx ends the fetch before anything is written to dir.
                        throw IOException("Fetching the configuration failed: HTTP ${response.code}")
                    dir.mkdirs()
                    File(dir, "config.yaml").writeBytes(response.body.bytes())
                    // The header holds name=value parts split on ';': "upload=100; download=2000;
                    // total=9000; expire=5" gives 100, 2000, 9000 and expire 5. A missing header
                    // or a value that is not a number maps to null.
                    val info = response.header("subscription-userinfo").orEmpty().split(';').associate {
                        it.substringBefore('=').trim() to it.substringAfter('=', "").trim().toLongOrNull()
                    }
                    // Null or absent values are stored as 0; expire comes in seconds and is stored
                    // in ms, so 5 becomes 5000.
                    result = record.copy(
                        upload = info["upload"] ?: 0L,
                        download = info["download"] ?: 0L,
                        total = info["total"] ?: 0L,
                        expire = (info["expire"] ?: 0L) * 1000,
                    )
                }
            }
            observer?.updateStatus(context.getString(R.string.verifying))
            // If validation throws, the caller gets the exception and stores nothing.
            Bridge.nativeValidate(dir.absolutePath)
            // updatedAt marks the end of a successful fetch and sets the next scheduled delay.
            result.copy(updatedAt = System.currentTimeMillis())
        }

    private suspend fun copyFiles(from: File, to: File) = withContext(Dispatchers.IO) {
        // overwrite = true replaces files of the same name but keeps other files already in to.
        if (from.exists()) from.copyRecursively(to, overwrite = true)
    }

    private suspend fun replaceFiles(from: File, to: File) = withContext(Dispatchers.IO) {
        // The target is removed first, so the rename moves the whole folder into place.
        to.deleteRecursively()
        // Creates the parent folder, such as filesDir/imported, on first use.
        to.parentFile!!.mkdirs()
        if (!from.renameTo(to)) throw IOException("Cannot move $from to $to")
    }

    private fun notFound(uuid: UUID) = IllegalArgumentException("Profile $uuid not found")

    companion object {
        private const val KEY_ACTIVE = "active_profile"
    }
}
