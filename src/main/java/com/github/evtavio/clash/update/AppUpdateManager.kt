/*
 * Checks the server for a newer Android build of this app, downloads the APK into app-private
 * storage and hands it to the system package installer. One object owns a single StateFlow of
 * AppUpdateState that the UI observes; the check coroutine, the download coroutine and the restore
 * step all write into it with update. The finished package's version and path are also kept in
 * AppStore, so a completed download survives process restarts and is reloaded once by
 * restoreDownloadedPackage before any public entry point acts. At most one check job and one
 * download job are tracked; launching a new one cancels the previous one.
 */
package com.github.evtavio.clash.update

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.FileProvider
import com.github.evtavio.clash.common.compat.getVersionCodeCompat
import com.github.evtavio.clash.common.util.HttpClientFactory
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.store.AppStore
import com.github.evtavio.clash.store.AuthStore
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Request

object AppUpdateManager {
    /**
     * SupervisorJob keeps one failed check or download from cancelling the scope, so later
     * launches still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Set only once a startup check has actually been launched, so it runs at most once per
     * process.
     */
    private val startupCheckTriggered = AtomicBoolean(false)
    /**
     * Makes restoreDownloadedPackage a one-shot per process, whichever entry point calls it first.
     */
    private val restoredFromStore = AtomicBoolean(false)

    /**
     * Written by the download coroutine on an IO thread and read by cancelDownload on the caller's
     * thread; cancelling this call is what interrupts a blocking read.
     */
    @Volatile
    private var activeDownloadCall: Call? = null

    /**
     * Reassigned on each launch; the old job is cancelled first so only the newest check writes
     * its result.
     */
    private var checkJob: Job? = null
    private var downloadJob: Job? = null

    private val _state = MutableStateFlow(AppUpdateState())
    val state: StateFlow<AppUpdateState> = _state.asStateFlow()

    /**
     * Restores before the login test so a finished download shows even when logged out. The flag
     * is flipped only after both credentials are present, so a call made after login can still
     * start the check.
     */
    fun ensureStartupCheck(context: Context) {
        val appContext = context.applicationContext
        restoreDownloadedPackage(appContext)
        val authStore = AuthStore(appContext)
        if (authStore.token.isBlank() || authStore.baseUrl.isBlank()) return
        if (!startupCheckTriggered.compareAndSet(false, true)) return
        // A silent check: with manual false no error text is shown, and a found update starts
        // downloading at once.
        checkForUpdate(appContext, manual = false, autoDownload = true)
    }

    fun checkForUpdate(
        context: Context,
        manual: Boolean = true,
        autoDownload: Boolean = true,
    ) {
        val appContext = context.applicationContext
        restoreDownloadedPackage(appContext)
        // Cancelling here makes the old job rethrow in its catch block instead of writing a stale
        // result.
        checkJob?.cancel()
        checkJob = scope.launch {
            val authStore = AuthStore(appContext)
            val authToken = authStore.token.trim()
            val baseUrl = authStore.baseUrl.trim()
            // Silent checks leave state untouched when logged out; only a manual check reports the
            // problem.
            if (authToken.isBlank() || baseUrl.isBlank()) {
                if (manual) {
                    _state.update {
                        it.copy(
                            checking = false,
                            errorMessage = "Please login first to check for updates",
                        )
                    }
                }
                return@launch
            }

            // An unreadable version yields 0, so any server version above 0 counts as newer.
            val currentVersionCode = installedVersionCode(appContext)

            _state.update { it.copy(checking = true, errorMessage = null) }
            try {
                val client = V2boardClient(baseUrl)
                // First recognised ABI in device preference order, or null when none maps.
                val preferredAbi = detectPreferredAbi()
                val response = client.fetchAndroidUpdate(
                    token = authToken,
                    versionCode = currentVersionCode,
                    abi = preferredAbi,
                )
                val latest = response.latest
                // With no release on the server, all release fields are reset while downloadState
                // is left as it was.
                if (latest == null) {
                    _state.update {
                        it.copy(
                            checking = false,
                            hasUpdate = false,
                            latestVersionCode = 0L,
                            latestVersionName = "",
                            downloadUrl = "",
                            forceUpdate = false,
                            releaseNotes = response.policy.releaseNotes.orEmpty(),
                            errorMessage = if (manual) response.message ?: "No version information available" else null,
                        )
                    }
                    return@launch
                }

                // Either signal is enough. Example: installed 120, server latest 121 and
                // comparison.hasUpdate false still gives true through the local compare.
                val hasNewerVersion = response.comparison.hasUpdate || latest.versionCode > currentVersionCode
                // The policy flag only forces when a newer build exists; the comparison flag
                // forces on its own.
                val hasForcedUpdate = response.comparison.forceUpdate || (hasNewerVersion && response.policy.forceUpdate)
                // An APK already on disk for this exact release is reused instead of downloaded
                // again.
                val reusableApk = if (hasNewerVersion) {
                    findDownloadedFile(
                        context = appContext,
                        versionCode = latest.versionCode,
                        versionName = latest.versionName,
                    )
                } else {
                    null
                }

                // Once the installed build is current, the persisted record is dropped but the
                // file itself is left in place.
                if (!hasNewerVersion) {
                    clearDownloadedPackage(appContext, deleteFile = false)
                }

                val nextUrl = latest.downloadUrl.orEmpty()
                // A release without a URL is only reported to a user who asked; auto-download
                // below simply skips it.
                val message = if (manual && hasNewerVersion && nextUrl.isBlank()) {
                    "Update package is missing download URL"
                } else {
                    null
                }

                _state.update {
                    it.copy(
                        checking = false,
                        hasUpdate = hasNewerVersion,
                        latestVersionCode = latest.versionCode,
                        latestVersionName = latest.versionName,
                        downloadUrl = nextUrl,
                        forceUpdate = hasForcedUpdate,
                        releaseNotes = response.policy.releaseNotes.orEmpty(),
                        errorMessage = message,
                        downloadState = when {
                            // Branch order matters: no update gives Idle, a reusable file gives
                            // Completed, a running download of the same version keeps its
                            // progress, and anything else, such as an old Failed or Completed,
                            // resets to Idle.
                            !hasNewerVersion -> UpdateDownloadState.Idle
                            reusableApk != null -> UpdateDownloadState.Completed(
                                versionCode = latest.versionCode,
                                versionName = latest.versionName,
                                filePath = reusableApk.absolutePath,
                            )
                            it.downloadState is UpdateDownloadState.Downloading &&
                                it.latestVersionCode == latest.versionCode -> it.downloadState
                            else -> UpdateDownloadState.Idle
                        },
                    )
                }
                // The reused file is re-persisted so installDownloadedApk can find it; otherwise a
                // background download starts with errors kept silent.
                if (reusableApk != null) {
                    persistDownloadedPackage(
                        context = appContext,
                        versionCode = latest.versionCode,
                        versionName = latest.versionName,
                        filePath = reusableApk.absolutePath,
                    )
                } else if (hasNewerVersion && autoDownload && nextUrl.isNotBlank()) {
                    startDownloadInternal(
                        appContext = appContext,
                        versionName = latest.versionName,
                        versionCode = latest.versionCode,
                        downloadUrl = nextUrl,
                        manual = false,
                    )
                }
            } catch (error: Exception) {
                // A superseded check ends quietly here instead of showing its cancellation as an
                // error.
                if (error is CancellationException) throw error
                _state.update {
                    it.copy(
                        checking = false,
                        errorMessage = if (manual) error.message ?: "Failed to check for updates" else null,
                    )
                }
            }
        }
    }

    /**
     * Guards run in order: no update, then a download running or already finished, then a blank
     * URL; only the first and last report errors, and only when manual.
     */
    fun startDownload(context: Context, manual: Boolean = true) {
        val appContext = context.applicationContext
        restoreDownloadedPackage(appContext)

        val current = _state.value
        if (!current.hasUpdate) {
            if (manual) {
                _state.update { it.copy(errorMessage = "No update available") }
            }
            return
        }
        // A Completed package is installed, not downloaded again, so both states make this a
        // no-op.
        if (current.downloadState is UpdateDownloadState.Downloading ||
            current.downloadState is UpdateDownloadState.Completed
        ) {
            return
        }

        val downloadUrl = current.downloadUrl
        if (downloadUrl.isBlank()) {
            if (manual) {
                _state.update { it.copy(errorMessage = "Update package is missing download URL") }
            }
            return
        }

        startDownloadInternal(
            appContext = appContext,
            versionName = current.latestVersionName,
            versionCode = current.latestVersionCode,
            downloadUrl = downloadUrl,
            manual = manual,
        )
    }

    /**
     * The call is cancelled first because ensureActive only checks between reads; cancelling the
     * call makes a blocked read fail at once.
     */
    fun cancelDownload() {
        activeDownloadCall?.cancel()
        downloadJob?.cancel(CancellationException("Download canceled by user"))
    }

    /**
     * Returns false when nothing is recorded, when the recorded file is gone (the record is then
     * cleared and the state reset to Idle), or when building the URI or starting the activity
     * throws.
     */
    fun installDownloadedApk(context: Context): Boolean {
        val appContext = context.applicationContext
        val file = resolveDownloadedFile(appContext) ?: return false
        if (!file.exists() || !file.isFile) {
            clearDownloadedPackage(appContext, deleteFile = false)
            _state.update { it.copy(downloadState = UpdateDownloadState.Idle) }
            return false
        }

        return try {
            // The authority string must match a FileProvider registered under the package name
            // plus ".fileprovider", or this throws and the method returns false.
            val uri = FileProvider.getUriForFile(
                appContext,
                "${appContext.packageName}.fileprovider",
                file,
            )
            val installIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/vnd.android.package-archive")
                // NEW_TASK is required to start an activity from the application context; the read
                // grant lets the installer open the content URI.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            appContext.startActivity(installIntent)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun startDownloadInternal(
        appContext: Context,
        versionName: String,
        versionCode: Long,
        downloadUrl: String,
        manual: Boolean,
    ) {
        val current = _state.value
        // A repeat request for the version already downloading is ignored; a different version
        // replaces the running job below.
        val alreadyDownloadingSameVersion = current.downloadState is UpdateDownloadState.Downloading &&
            current.latestVersionCode == versionCode
        if (alreadyDownloadingSameVersion) {
            return
        }

        downloadJob?.cancel()
        // A cancelled earlier job sees that downloadJob no longer points to it and skips writing
        // Canceled over this job's progress.
        downloadJob = scope.launch {
            val targetFile = resolveTargetFile(
                context = appContext,
                versionName = versionName,
                versionCode = versionCode,
            )

            // Any non-empty file at the final path is taken as a finished download and is neither
            // fetched nor checked again.
            if (targetFile.exists() && targetFile.length() > 0L) {
                persistDownloadedPackage(
                    context = appContext,
                    versionCode = versionCode,
                    versionName = versionName,
                    filePath = targetFile.absolutePath,
                )
                _state.update {
                    it.copy(
                        downloadState = UpdateDownloadState.Completed(
                            versionCode = versionCode,
                            versionName = versionName,
                            filePath = targetFile.absolutePath,
                        ),
                    )
                }
                return@launch
            }

            // Bytes go to a ".part" sibling, so an interrupted transfer never sits under the final
            // name that the check above would accept.
            val tempFile = File(targetFile.absolutePath + ".part")
            if (tempFile.exists()) {
                tempFile.delete()
            }

            // Progress starts at zero before the request so the UI switches to Downloading
            // straight away.
            _state.update {
                it.copy(
                    errorMessage = null,
                    downloadState = UpdateDownloadState.Downloading(
                        downloadedBytes = 0L,
                        totalBytes = 0L,
                        progress = 0,
                    ),
                )
            }

            var call: Call? = null
            try {
                val request = Request.Builder().url(downloadUrl).get().build()
                call = HttpClientFactory.defaultClient.newCall(request)
                // Published so cancelDownload can reach the blocking call.
                activeDownloadCall = call

                call.execute().use { response ->
                    if (!response.isSuccessful) {
                        throw IOException("HTTP ${response.code}: ${response.message}")
                    }
                    val body = response.body
                    // contentLength is -1 when the length is unknown; that becomes 0, which keeps
                    // progress at 0 for the whole download.
                    val totalBytes = body.contentLength().takeIf { it >= 0L } ?: 0L
                    var downloadedBytes = 0L
                    var lastProgressEmitAt = 0L
                    val bufferSize = 8192
                    val buffer = ByteArray(bufferSize)

                    body.byteStream().use { input ->
                        tempFile.outputStream().buffered(bufferSize).use { output ->
                            while (true) {
                                // Throws CancellationException once the job is cancelled, which
                                // leads to the catch block and the temp file being removed.
                                coroutineContext.ensureActive()
                                val read = input.read(buffer)
                                if (read == -1) break
                                output.write(buffer, 0, read)
                                downloadedBytes += read.toLong()

                                val now = System.currentTimeMillis()
                                // State is emitted at most about every 120 ms. Example: 5,000,000
                                // of 20,000,000 bytes gives 25; the cap holds progress at 100 if
                                // more bytes arrive than announced.
                                if (now - lastProgressEmitAt >= 120L) {
                                    val progress = if (totalBytes > 0L) {
                                        ((downloadedBytes * 100L) / totalBytes).toInt().coerceAtMost(100)
                                    } else {
                                        0
                                    }
                                    _state.update {
                                        it.copy(
                                            downloadState = UpdateDownloadState.Downloading(
                                                downloadedBytes = downloadedBytes,
                                                totalBytes = totalBytes,
                                                progress = progress,
                                            ),
                                        )
                                    }
                                    lastProgressEmitAt = now
                                }
                            }
                            output.flush()
                        }
                    }

                    // The old target is removed first; if renameTo still reports failure, the data
                    // is copied over and the temp file deleted.
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                    if (!tempFile.renameTo(targetFile)) {
                        tempFile.copyTo(targetFile, overwrite = true)
                        tempFile.delete()
                    }
                }

                // Keep storage usage minimal: only latest package should be retained.
                cleanupOldPackages(targetFile.parentFile, targetFile)
                // The record is written only after the file is in its final place, so a persisted
                // path always names a finished file.
                persistDownloadedPackage(
                    context = appContext,
                    versionCode = versionCode,
                    versionName = versionName,
                    filePath = targetFile.absolutePath,
                )
                _state.update {
                    it.copy(
                        errorMessage = null,
                        downloadState = UpdateDownloadState.Completed(
                            versionCode = versionCode,
                            versionName = versionName,
                            filePath = targetFile.absolutePath,
                        ),
                    )
                }
            } catch (error: Exception) {
                // Every failure or cancellation drops the partial file, so the next attempt starts
                // from zero.
                tempFile.delete()
                // A call canceled by cancelDownload fails its read with an IOException.
                if (error is CancellationException || call?.isCanceled() == true) {
                    // Only the job still registered in downloadJob writes Canceled, so a replaced
                    // job cannot overwrite a newer download's state.
                    if (downloadJob === coroutineContext[Job]) {
                        _state.update { it.copy(downloadState = UpdateDownloadState.Canceled) }
                    }
                } else {
                    // Failed is always recorded in downloadState, while the visible error text
                    // appears only for manual downloads.
                    val message = error.message ?: "Failed to download update"
                    _state.update {
                        it.copy(
                            errorMessage = if (manual) message else null,
                            downloadState = UpdateDownloadState.Failed(message),
                        )
                    }
                }
            } finally {
                // Cleared only if it still holds this job's call, so a newer download's call stays
                // cancellable.
                if (activeDownloadCall === call) {
                    activeDownloadCall = null
                }
            }
        }
    }

    /** The installed app's version code; 0 when it cannot be read. */
    private fun installedVersionCode(context: Context): Long = try {
        context.packageManager.getPackageInfo(context.packageName, 0).getVersionCodeCompat()
    } catch (e: Exception) {
        0L
    }

    private fun resolveTargetFile(
        context: Context,
        versionName: String,
        versionCode: Long,
    ): File {
        // Packages live in a dedicated "updates" folder under filesDir, created on demand.
        val updatesDir = File(context.filesDir, "updates")
        updatesDir.mkdirs()
        // Characters outside letters, digits, dot, underscore and dash become underscores, and a
        // blank name becomes "unknown". Example: "1.2 beta/3" with code 45 gives
        // "tuitui-v1.2_beta_3-45.apk".
        val safeVersionName = versionName.replace(Regex("[^A-Za-z0-9._-]"), "_").ifBlank { "unknown" }
        return File(updatesDir, "tuitui-v$safeVersionName-$versionCode.apk")
    }

    /**
     * Deletes every regular file in the folder except keep, including older APKs and stray ".part"
     * files; subfolders are left alone.
     */
    private fun cleanupOldPackages(dir: File?, keep: File) {
        if (dir == null || !dir.exists()) return
        dir.listFiles()?.forEach { candidate ->
            if (candidate.absolutePath == keep.absolutePath) return@forEach
            if (candidate.isFile) {
                candidate.delete()
            }
        }
    }

    private fun detectPreferredAbi(): String? {
        // SUPPORTED_ABIS lists the device's ABIs in preference order; names that do not map are
        // dropped.
        val abis = Build.SUPPORTED_ABIS
            ?.mapNotNull(::normalizeAbi)
            .orEmpty()
        return abis.firstOrNull()
    }

    private fun normalizeAbi(raw: String?): String? {
        // A null or blank input becomes an empty string and falls through to null along with any
        // unknown name.
        return when (raw?.trim()?.lowercase(Locale.ROOT).orEmpty()) {
            "arm64-v8a", "arm64", "arom64", "aarch64", "arm" -> "arm64-v8a"
            "armeabi-v7a", "armv7", "armv7a", "armeabi", "arm32", "arom" -> "armeabi-v7a"
            "x86_64", "x64", "amd64" -> "x86_64"
            "x86", "i686", "ia32" -> "x86"
            "universal", "all", "any", "fat" -> "universal"
            else -> null
        }
    }

    /**
     * All three fields are written together; readers treat the path as the record's presence and
     * the version pair as its identity.
     */
    private fun persistDownloadedPackage(
        context: Context,
        versionCode: Long,
        versionName: String,
        filePath: String,
    ) {
        val appStore = AppStore(context)
        appStore.downloadedUpdateVersionCode = versionCode
        appStore.downloadedUpdateVersionName = versionName
        appStore.downloadedUpdateFilePath = filePath
    }

    /**
     * A version code of -1 is the empty marker that restoreDownloadedPackage rejects through its
     * check for values of 0 or below.
     */
    private fun clearDownloadedPackage(
        context: Context,
        deleteFile: Boolean,
    ) {
        val appStore = AppStore(context)
        val path = appStore.downloadedUpdateFilePath
        if (deleteFile && path.isNotBlank()) {
            runCatching { File(path).delete() }
        }
        appStore.downloadedUpdateVersionCode = -1L
        appStore.downloadedUpdateVersionName = ""
        appStore.downloadedUpdateFilePath = ""
    }

    private fun resolveDownloadedFile(
        context: Context,
    ): File? {
        val appStore = AppStore(context)
        // A blank path means no package is recorded.
        val path = appStore.downloadedUpdateFilePath.trim()
        if (path.isBlank()) return null
        return File(path)
    }

    /**
     * First trusts the persisted record when its version code and name both match; otherwise it
     * rebuilds the expected file name, so a file written before its record was saved is still
     * found.
     */
    private fun findDownloadedFile(
        context: Context,
        versionCode: Long,
        versionName: String,
    ): File? {
        resolveDownloadedFile(context)?.let { existing ->
            if (existing.exists()) {
                val appStore = AppStore(context)
                if (appStore.downloadedUpdateVersionCode == versionCode &&
                    appStore.downloadedUpdateVersionName == versionName
                ) {
                    return existing
                }
            }
        }

        val byExactName = resolveTargetFile(
            context = context,
            versionName = versionName,
            versionCode = versionCode,
        )
        if (byExactName.exists() && byExactName.isFile) {
            return byExactName
        }
        return null
    }

    private fun restoreDownloadedPackage(context: Context) {
        // Runs once per process; later calls return at once even if the store changes afterwards.
        if (!restoredFromStore.compareAndSet(false, true)) return
        val existing = resolveDownloadedFile(context) ?: return
        // A record that points to a missing file is cleared so installDownloadedApk does not act
        // on it.
        if (!existing.exists() || !existing.isFile) {
            clearDownloadedPackage(context, deleteFile = false)
            return
        }
        val appStore = AppStore(context)
        val versionCode = appStore.downloadedUpdateVersionCode
        val versionName = appStore.downloadedUpdateVersionName
        // A record without a usable version is kept but not shown.
        if (versionCode <= 0L || versionName.isBlank()) return
        // Example: stored 130 with 130 installed means the update is already applied, so the
        // record is cleared and the file kept.
        if (versionCode <= installedVersionCode(context)) {
            clearDownloadedPackage(context, deleteFile = false)
            return
        }
        // The UI shows the saved package as ready to install before any network check has run.
        _state.update {
            it.copy(
                hasUpdate = true,
                latestVersionCode = versionCode,
                latestVersionName = versionName,
                downloadState = UpdateDownloadState.Completed(
                    versionCode = versionCode,
                    versionName = versionName,
                    filePath = existing.absolutePath,
                ),
            )
        }
    }
}
