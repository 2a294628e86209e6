/*
 * Runs a screen that shows the installed version and the state of an app update, and turns the
 * screen's requests into update actions. Once the design is set, one coroutine collects the shared
 * AppUpdateManager state and redraws the screen for each state it receives. Meanwhile the main
 * loop selects between activity events and design requests. Checks, downloads, installs and
 * cancels go through AppUpdateManager, and their progress reaches the screen through that state
 * flow. Only the login, missing-URL and install-failure messages are shown directly by the
 * handlers.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.common.compat.getVersionCodeCompat
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.Design
import com.github.evtavio.clash.design.UpdateDesign
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.design.util.formatBytes
import com.github.evtavio.clash.design.util.sanitizeNetworkErrorMessage
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.update.AppUpdateManager
import com.github.evtavio.clash.update.AppUpdateState
import com.github.evtavio.clash.update.UpdateDownloadState
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class UpdateActivity : BaseActivity<UpdateDesign>() {
    private val authStore: AuthStore by lazy {
        AuthStore(this)
    }

    override suspend fun main() {
        val design = UpdateDesign(this)
        setContentDesign(design)
        // Any exception while reading package info falls back to "Unknown". A null versionName
        // with version code 42 gives "Unknown (42)".
        val currentVersion = try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val name = packageInfo.versionName ?: "Unknown"
            "$name (${packageInfo.getVersionCodeCompat()})"
        } catch (_: Exception) {
            "Unknown"
        }
        design.setCurrentVersion(currentVersion)

        AppUpdateManager.ensureStartupCheck(this)

        // Collection runs in its own coroutine so the select loop below is never blocked by
        // rendering.
        launch {
            AppUpdateManager.state.collect { state ->
                renderState(design, state)
            }
        }

        // Each pass handles exactly one activity event or design request, and the loop ends once
        // the coroutine scope is cancelled.
        while (isActive) {
            select<Unit> {
                // Activity events are consumed without further handling
                events.onReceive {
                }

                design.requests.onReceive { request ->
                    when (request) {
                        UpdateDesign.Request.CheckUpdate -> triggerManualCheck(design)
                        UpdateDesign.Request.Download -> handleDownloadOrInstall(design)
                        UpdateDesign.Request.CancelDownload -> AppUpdateManager.cancelDownload()
                    }
                }
            }
        }
    }

    private suspend fun triggerManualCheck(design: UpdateDesign) {
        val baseUrl = authStore.getBaseUrl()
        val token = authStore.getToken()
        // A check is attempted only when both the stored base URL and the token are non-blank;
        // otherwise an error is shown and the manager is not called.
        if (baseUrl.isBlank() || token.isBlank()) {
            design.setError(getString(R.string.update_login_required))
            return
        }
        AppUpdateManager.checkForUpdate(
            this,
            true,
            true
        )
    }

    private suspend fun handleDownloadOrInstall(design: UpdateDesign) {
        // This reads the latest published snapshot instead of waiting, so the tap acts on whatever
        // download state was last emitted.
        val state = AppUpdateManager.state.value
        // Completed installs the file and Downloading ignores the tap. Any other state starts a
        // new download, but only if a download URL is known.
        when (state.downloadState) {
            is UpdateDownloadState.Completed -> {
                val success = AppUpdateManager.installDownloadedApk(this)
                if (!success) {
                    design.showToast(R.string.update_install_failed, ToastDuration.Long)
                }
            }

            is UpdateDownloadState.Downloading -> Unit
            else -> {
                if (state.downloadUrl.isBlank()) {
                    design.setError(getString(R.string.update_no_download_url))
                    return
                }
                AppUpdateManager.startDownload(this, true)
            }
        }
    }

    /**
     * The update is reported as available only when hasUpdate is set and a version name exists.
     * Blank strings are passed on as null.
     */
    private suspend fun renderState(design: UpdateDesign, state: AppUpdateState) {
        design.setLoading(state.checking)
        design.setUpdateInfo(
            state.hasUpdate && state.latestVersionName.isNotBlank(),
            state.latestVersionName.takeIf { it.isNotBlank() },
            state.downloadUrl.takeIf { it.isNotBlank() },
            state.forceUpdate,
            state.releaseNotes.takeIf { it.isNotBlank() }
        )

        val isDownloading = state.downloadState is UpdateDownloadState.Downloading
        val isCompleted = state.downloadState is UpdateDownloadState.Completed
        // Completed always shows 100 and states other than Downloading show 0, whatever progress
        // was last reported.
        val progress = when (state.downloadState) {
            is UpdateDownloadState.Downloading -> state.downloadState.progress
            is UpdateDownloadState.Completed -> 100
            else -> 0
        }
        val downloadStatus = when (state.downloadState) {
            is UpdateDownloadState.Downloading -> {
                val current = state.downloadState.downloadedBytes
                val total = state.downloadState.totalBytes
                // With a known total, the status shows the reported percentage plus both sizes. A
                // total of zero or less shows only the bytes downloaded so far.
                if (total > 0L) {
                    getString(
                        R.string.update_download_progress,
                        state.downloadState.progress,
                        formatBytes(current),
                        formatBytes(total)
                    )
                } else {
                    getString(R.string.update_download_progress_unknown, formatBytes(current))
                }
            }

            is UpdateDownloadState.Completed -> getString(R.string.update_download_completed_status)
            is UpdateDownloadState.Failed -> state.downloadState.message
            is UpdateDownloadState.Canceled -> getString(R.string.update_download_canceled)
            UpdateDownloadState.Idle -> ""
        }
        design.setDownloadState(
            isDownloading,
            progress,
            downloadStatus,
            isCompleted
        )

        // A null or blank message passes null to setError. Any other message is first run through
        // sanitizeNetworkErrorMessage.
        design.setError(state.errorMessage?.takeIf { it.isNotBlank() }?.let {
            sanitizeNetworkErrorMessage(this, it).toString()
        })
    }
}
