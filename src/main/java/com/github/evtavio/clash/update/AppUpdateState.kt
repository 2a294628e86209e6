/*
 * Holds one immutable snapshot of an app update check: progress, the version found, any error, and
 * the download stage.
 */
package com.github.evtavio.clash.update

/**
 * The defaults mean no check running and no update known.
 */
data class AppUpdateState(
    val checking: Boolean = false,
    val hasUpdate: Boolean = false,
    val latestVersionCode: Long = 0L,
    val latestVersionName: String = "",
    val downloadUrl: String = "",
    val forceUpdate: Boolean = false,
    val releaseNotes: String = "",
    val errorMessage: String? = null,
    val downloadState: UpdateDownloadState = UpdateDownloadState.Idle,
)
