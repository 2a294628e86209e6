package com.github.evtavio.clash.service.remote

/**
 * Told what a commit is doing (fetching, verifying), as text for a status dialog.
 */
interface IFetchObserver {
    fun updateStatus(status: String)
}
