package com.github.evtavio.clash.net

/**
 * versionName and versionCode are always present; the file details may each be null.
 */
data class AndroidLatestPackage(
    val versionName: String,
    val versionCode: Long,
    val abi: String?,
    val downloadUrl: String?,
    val fileName: String?,
    val fileSize: Long?,
    val publishedAt: Long?,
    val sha256: String?,
)
