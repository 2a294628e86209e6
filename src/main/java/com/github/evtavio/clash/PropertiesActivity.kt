/*
 * Opens the profile named by the starting intent, shows its properties in a PropertiesDesign, and
 * turns the design's requests into profile service calls through withProfile. Edits live in the
 * design's profile until patchProfile writes them with patch; commit then saves, with progress
 * shown in the design's processing dialog. A back press finishes at once when unsaved finds
 * nothing changed; otherwise it asks first, and on confirmation calls release for the profile
 * before finishing.
 */
package com.github.evtavio.clash

import androidx.activity.addCallback
import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.common.util.setUUID
import com.github.evtavio.clash.common.util.uuid
import com.github.evtavio.clash.design.PropertiesDesign
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.service.remote.IFetchObserver
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.withProfile
import java.util.UUID
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PropertiesActivity : BaseActivity<PropertiesDesign>() {
    private val authStore by lazy { AuthStore(this) }

    override suspend fun main() {
        // With no profile UUID in the intent, or no stored profile for it, there is nothing to
        // edit, so the screen closes.
        val uuid = intent.uuid ?: return finish()
        val original = withProfile { queryByUUID(uuid) } ?: return finish()
        // The last argument is true only when this profile is the one AuthStore records as the
        // subscription profile.
        val design = PropertiesDesign(this, original, uuid == authStore.subscriptionProfile)

        setContentDesign(design)

        // The callback launches a coroutine because unsaved and the confirmation dialog both
        // suspend.
        onBackPressedDispatcher.addCallback(this) {
            launch {
                if (!unsaved(uuid, design)) {
                    finish()
                } else if (design.requestExitWithoutSaving()) {
                    withProfile { release(uuid) }
                    finish()
                }
            }
        }

        while (isActive) {
            when (design.requests.receive()) {
                PropertiesDesign.Request.BrowseFiles -> {
                    // The files are edited in the pending copy, which saving imports.
                    design.patchProfile(uuid)
                    startActivity(FilesActivity::class.intent.setUUID(uuid))
                }
                PropertiesDesign.Request.Commit -> {
                    try {
                        // patch runs before commit so the name, URL and interval edited here are
                        // part of what commit saves; commit's status texts are passed on to the
                        // dialog.
                        design.withProcessing { showStatus ->
                            design.patchProfile(uuid)
                            withProfile {
                                commit(uuid, object : IFetchObserver {
                                    override fun updateStatus(status: String) = showStatus(status)
                                })
                            }
                        }
                        // Reached only when commit threw nothing; on failure the screen stays open
                        // with its edits and a toast shows the message.
                        finish()
                    } catch (e: Exception) {
                        design.showToast(e.message ?: e.toString(), ToastDuration.Long)
                    }
                }
            }
        }
    }

    /**
     * Writes the design's edited name, source and interval for the profile, both before browsing
     * files and before committing.
     */
    private suspend fun PropertiesDesign.patchProfile(uuid: UUID) {
        withProfile { patch(uuid, profile.name, profile.source, profile.interval) }
    }

    /** Whether there are edits that are not saved: in this screen, or in the pending copy. */
    private suspend fun unsaved(uuid: UUID, design: PropertiesDesign): Boolean {
        // A profile that no longer exists counts as having nothing unsaved, so back just finishes.
        val saved = withProfile { queryByUUID(uuid) } ?: return false
        val edited = design.profile
        // Example: name "A" edited to "B" gives true; with every field equal it is still true
        // while saved.pending is set.
        return saved.pending || saved.name != edited.name || saved.source != edited.source ||
            saved.interval != edited.interval
    }
}
