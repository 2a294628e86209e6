package com.github.evtavio.clash.design.model

/** A file of a profile's directory, as the file list shows it. */
data class File(
    val name: String,
    val isDirectory: Boolean,
    val lastModified: Long,
    val size: Long,
)
