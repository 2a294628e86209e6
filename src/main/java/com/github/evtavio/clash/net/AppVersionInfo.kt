/*
 * Holds a nullable version string and download URL for each of Android, Windows and macOS.
 */
package com.github.evtavio.clash.net

data class AppVersionInfo(
    val androidVersion: String?,
    val androidDownloadUrl: String?,
    val windowsVersion: String?,
    val windowsDownloadUrl: String?,
    val macosVersion: String?,
    val macosDownloadUrl: String?
)
