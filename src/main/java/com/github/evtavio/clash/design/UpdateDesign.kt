/*
 * Drives an app-update screen. Suspend setters push the current version, update info, download
 * progress, loading and error state into a data-binding layout. Each setter switches to the main
 * dispatcher first, so callers may run on any thread. User actions flow back the other way as
 * Request objects sent through request. Null strings are stored as empty strings before they reach
 * the layout.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import com.github.evtavio.clash.design.databinding.DesignUpdateBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateDesign(context: Context) : Design<UpdateDesign.Request>(context) {

	/**
	 * These are the actions the layout can send back through request.
	 */
	sealed class Request {
		object CheckUpdate : Request()
		object Download : Request()
		object CancelDownload : Request()
	}

	private val binding: DesignUpdateBinding = DesignUpdateBinding.inflate(context.layoutInflater, context.root, false)

	override val root: View
		get() = binding.root

	init {
		// This gives the layout a reference to this design, so its bindings can call request.
		binding.self = this
		binding.activityBarLayout.applyFrom(context)
	}

	/**
	 * Set current app version
	 */
	suspend fun setCurrentVersion(version: String) {
		withContext(Dispatchers.Main) {
			binding.currentVersion = version
		}
	}

	/**
	 * Set update available status and info
	 */
	suspend fun setUpdateInfo(
		available: Boolean,
		newVersion: String?,
		downloadUrl: String?,
		forceUpdate: Boolean,
		releaseNotes: String?
	) {
		withContext(Dispatchers.Main) {
			binding.updateAvailable = available
			binding.newVersion = newVersion ?: ""
			binding.downloadUrl = downloadUrl ?: ""
			binding.forceUpdate = forceUpdate
			binding.releaseNotes = releaseNotes ?: ""
		}
	}

	/**
	 * Set download progress state
	 */
	suspend fun setDownloadState(downloading: Boolean, progress: Int, status: String?, completed: Boolean) {
		withContext(Dispatchers.Main) {
			binding.downloadInProgress = downloading
			// Only the upper end is capped: 130 shows as 100, while negative values pass through
			// unchanged.
			binding.downloadProgress = progress.coerceAtMost(100)
			binding.downloadStatus = status ?: ""
			binding.downloadCompleted = completed
		}
	}

	/**
	 * Set loading state
	 */
	suspend fun setLoading(loading: Boolean) {
		withContext(Dispatchers.Main) {
			binding.loading = loading
		}
	}

	/**
	 * Set error message
	 */
	suspend fun setError(error: String?) {
		withContext(Dispatchers.Main) {
			binding.errorMessage = error ?: ""
		}
	}

	override fun request(request: Request) {
		// trySend does not suspend, and its result is ignored, so a request the channel refuses is
		// lost.
		requests.trySend(request)
	}
}
