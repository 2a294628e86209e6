/*
 * Shows the profile list and turns the user's actions into Request values for the activity. Row
 * taps send Active directly; the row menu is a dialog whose layout calls requestUpdate,
 * requestEdit, requestDuplicate or requestDelete with that dialog, so each action also closes it.
 * The sync card's text and button state come from setSyncStatus, and apiProfile decides which
 * row's menu is built as the panel subscription's.
 */
package com.github.evtavio.clash.design

import android.app.Dialog
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.evtavio.clash.design.adapter.ProfileAdapter
import com.github.evtavio.clash.design.databinding.DesignProfilesBinding
import com.github.evtavio.clash.design.databinding.DialogProfilesMenuBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import com.github.evtavio.clash.service.model.Profile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The profiles: a tap activates one, its menu updates, edits, duplicates or deletes it. The bar
 * updates all and creates one; the card above the list syncs the panel's subscription.
 */
class ProfilesDesign(context: Context) : Design<ProfilesDesign.Request>(context) {
    sealed class Request {
        object SyncSubscription : Request()
        object UpdateAll : Request()
        object Create : Request()
        data class Active(val profile: Profile) : Request()
        data class Update(val profile: Profile) : Request()
        data class Edit(val profile: Profile) : Request()
        data class Duplicate(val profile: Profile) : Request()
        data class Delete(val profile: Profile) : Request()
    }

    private val binding = DesignProfilesBinding
        .inflate(context.layoutInflater, context.root, false)

    /**
     * A row tap activates the profile; the second callback opens that profile's menu.
     */
    private val adapter = ProfileAdapter(context, { request(Request.Active(it)) }, ::showMenu)

    /** The profile the panel's subscription was imported into: its menu neither edits nor duplicates it. */
    var apiProfile: UUID? = null

    override val root: View
        get() = binding.root

    init {
        binding.self = this
        binding.activityBarLayout.applyFrom(context)
        binding.mainList.recyclerList.bindAppBarElevation(binding.activityBarLayout)
        binding.mainList.recyclerList.layoutManager = LinearLayoutManager(context)
        binding.mainList.recyclerList.adapter = adapter
    }

    /**
     * Swaps in the new list on the main thread, then refreshes the elapsed times for it.
     */
    suspend fun patchProfiles(profiles: List<Profile>) {
        withContext(Dispatchers.Main) {
            adapter.profiles = profiles
            adapter.notifyDataSetChanged()
            adapter.updateElapsed()
        }
    }

    /**
     * Unlike patchProfiles, this does not switch to the main thread.
     */
    fun updateElapsed() {
        adapter.updateElapsed()
    }

    suspend fun setSyncStatus(status: String, syncing: Boolean) {
        withContext(Dispatchers.Main) {
            binding.syncStatusText.text = status
            // The button stays disabled while syncing, so no second sync can be requested until
            // the status is set with syncing false.
            binding.syncButton.isEnabled = !syncing
        }
    }

    fun requestSyncSubscription() = request(Request.SyncSubscription)

    fun requestUpdateAll() = request(Request.UpdateAll)

    fun requestCreate() = request(Request.Create)

    fun requestUpdate(dialog: Dialog, profile: Profile) = request(dialog, Request.Update(profile))

    fun requestEdit(dialog: Dialog, profile: Profile) = request(dialog, Request.Edit(profile))

    fun requestDuplicate(dialog: Dialog, profile: Profile) = request(dialog, Request.Duplicate(profile))

    fun requestDelete(dialog: Dialog, profile: Profile) = request(dialog, Request.Delete(profile))

    /**
     * Sends the request, then closes the menu dialog it came from.
     */
    private fun request(menu: Dialog, item: Request) {
        request(item)
        menu.dismiss()
    }

    private fun showMenu(profile: Profile) {
        val menu = DialogProfilesMenuBinding.inflate(context.layoutInflater, context.root, false)
        val dialog = MaterialAlertDialogBuilder(context).setView(menu.root).create()
        menu.master = this
        menu.profile = profile
        menu.self = dialog
        // Compared when the menu opens, so a later change to apiProfile only affects menus opened
        // after it.
        menu.isApiProfile = profile.uuid == apiProfile
        dialog.show()
    }
}
