/*
 * Models each stage of an update download as a closed set, so a `when` over it can be exhaustive.
 */
package com.github.evtavio.clash.update

sealed class UpdateDownloadState {
    data object Idle : UpdateDownloadState()
    /**
     * Carries raw byte counts next to a precomputed progress value.
     */
    data class Downloading(
        val downloadedBytes: Long,
        val totalBytes: Long,
        val progress: Int,
    ) : UpdateDownloadState()

    /**
     * Records which version was fetched and where its file was saved.
     */
    data class Completed(
        val versionCode: Long,
        val versionName: String,
        val filePath: String,
    ) : UpdateDownloadState()

    data object Canceled : UpdateDownloadState()
    data class Failed(val message: String) : UpdateDownloadState()
}
