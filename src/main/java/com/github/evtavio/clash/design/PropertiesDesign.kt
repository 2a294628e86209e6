/*
 * Holds the profile being edited in the layout's binding and replaces it with a copy whenever an
 * input is accepted, so profile always reads the current edits. Each input method launches a text
 * dialog with its own check and keeps the old value when the dialog gives null. withProcessing
 * wraps a long task in a status dialog that cannot be cancelled and a processing flag, both
 * cleared in finally; PropertiesActivity runs the save inside it.
 */
package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import com.github.evtavio.clash.design.databinding.DesignPropertiesBinding
import com.github.evtavio.clash.design.databinding.DialogFetchStatusBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.requestConfirm
import com.github.evtavio.clash.design.util.requestTextInput
import com.github.evtavio.clash.design.util.root
import com.github.evtavio.clash.service.model.Profile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A profile's name, URL and auto-update interval, edited here and saved by the activity. The URL
 * is hidden for the panel's subscription ([isAutoSubscription]); a file profile has neither URL
 * nor interval to edit.
 */
class PropertiesDesign(
    context: Context,
    profile: Profile,
    isAutoSubscription: Boolean,
) : Design<PropertiesDesign.Request>(context) {
    sealed class Request {
        object BrowseFiles : Request()
        object Commit : Request()
    }

    private val binding = DesignPropertiesBinding
        .inflate(context.layoutInflater, context.root, false)

    /** The profile as edited so far. */
    var profile: Profile
        get() = binding.profile!!
        private set(value) {
            binding.profile = value
        }

    override val root: View
        get() = binding.root

    init {
        binding.self = this
        binding.profile = profile
        binding.isAutoSubscription = isAutoSubscription
        binding.activityBarLayout.applyFrom(context)
        binding.scrollRoot.bindAppBarElevation(binding.activityBarLayout)
    }

    /** Runs [task] with the fetch status dialog up; [task] tells the dialog what is being done. */
    suspend fun withProcessing(task: suspend (updateStatus: (String) -> Unit) -> Unit) {
        // The dialog is built and shown on the main thread; its status binding is kept so later
        // updates can change the text.
        val (status, dialog) = withContext(Dispatchers.Main) {
            binding.processing = true
            val status = DialogFetchStatusBinding.inflate(context.layoutInflater, context.root, false)
            status.text.setText(R.string.initializing)
            // setCancelable(false) keeps the user from dismissing the dialog while the task runs.
            status to MaterialAlertDialogBuilder(context).setView(status.root).setCancelable(false).show()
        }
        try {
            // Each status text is posted to the main thread without waiting, whatever context the
            // task calls from.
            task { text -> launch(Dispatchers.Main) { status.text.text = text } }
        } finally {
            // Dismissing and clearing processing happen even when task throws, and the exception
            // still reaches the caller.
            withContext(Dispatchers.Main) {
                dialog.dismiss()
                binding.processing = false
            }
        }
    }

    /** Asks whether to leave and lose the changes. */
    suspend fun requestExitWithoutSaving(): Boolean =
        context.requestConfirm(R.string.exit_without_save, R.string.exit_without_save_warning)

    fun inputName() {
        launch {
            val name = context.requestTextInput(R.string.profile_name, profile.name) {
                if (it.isBlank()) R.string.should_not_be_blank else null
            } ?: return@launch
            // The copy is assigned back so the binding refreshes; nothing is stored until the
            // activity patches.
            profile = profile.copy(name = name)
        }
    }

    fun inputUrl() {
        launch {
            val url = context.requestTextInput(R.string.profile_url, profile.source) {
                // Accepts only text OkHttp parses as an http or https URL; a host with no scheme
                // is rejected.
                if (it.toHttpUrlOrNull() == null) R.string.invalid_url else null
            } ?: return@launch
            profile = profile.copy(source = url)
        }
    }

    /** In minutes: blank or 0 turns auto-update off, else at least 15. */
    fun inputInterval() {
        // Stored in ms, shown in whole minutes; e.g. 5400000 ms shows as 90.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(profile.interval)
        launch {
            // An interval of 0 or less shows an empty field.
            val text = context.requestTextInput(R.string.auto_update_minutes, if (minutes > 0) "$minutes" else "") {
                val value = if (it.isEmpty()) 0L else it.toLongOrNull()
                // Empty means 0 (off); non-numbers and anything from 1 to 14 fail, negatives too;
                // e.g. "10" fails, "15" and "0" pass.
                if (value == null || value != 0L && value < 15) R.string.at_least_15_minutes else null
            } ?: return@launch
            // The check already passed, so toLongOrNull gives null only for empty text, which
            // becomes 0; e.g. "30" stores 1800000 ms.
            profile = profile.copy(interval = TimeUnit.MINUTES.toMillis(text.toLongOrNull() ?: 0))
        }
    }

    fun requestBrowseFiles() = request(Request.BrowseFiles)

    fun requestCommit() = request(Request.Commit)
}
