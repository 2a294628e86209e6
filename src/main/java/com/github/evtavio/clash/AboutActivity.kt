/*
 * Shows the about screen and lets the user view, copy or change a stored site address. main builds
 * the design with the saved address, falling back to a string resource when none is saved, then
 * loops over activity events and design requests. A ShowSiteActions request turns on developer
 * mode the first time and opens an action dialog whose buttons copy the address or open an edit
 * dialog. The edit dialog normalizes the entry, saves it to the store and updates the design,
 * storing an empty value when the entry equals the default.
 */
package com.github.evtavio.clash

import android.text.InputType
import androidx.appcompat.app.AlertDialog
import com.github.evtavio.clash.design.AboutDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.store.AppStore
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.openExternalBrowser
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext

class AboutActivity : BaseActivity<AboutDesign>() {
    private val authStore by lazy { AuthStore(this) }
    private val appStore by lazy { AppStore(this) }

    /**
     * Puts the address on the clipboard as plain text labelled tuitui_url, then shows the copied
     * toast from a launched coroutine.
     */
    fun copySiteUrl(url: String, design: AboutDesign) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager

        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("tuitui_url", url))

        launch {
            design.showToast(R.string.copied, ToastDuration.Short)
        }
    }

    private suspend fun handleSiteLongPress(
        design: AboutDesign,
        defaultUrl: String,
    ) {
        // Developer mode is switched on only once; later long-presses go straight to the dialog
        // without a toast.
        if (!authStore.developerMode) {
            authStore.developerMode = true

            design.showToast(R.string.developer_mode_enabled, ToastDuration.Short)
        }

        showSiteActionDialog(design,defaultUrl)
    }


    private fun normalizeSiteUrl(
        rawValue: String?,
        fallbackUrl: String,
    ): String {
        val value = rawValue?.trim().orEmpty()

        if (value.isBlank()) {
            return fallbackUrl
        }

        return when {
            value.startsWith("http://") || value.startsWith("https://") -> value
            else -> "https://$value"
        }
    }

    private fun saveSiteUrl(
        url: String,
        defaultUrl: String,
        design: AboutDesign,
    ) {
        // An empty stored value stands for the default, which main restores through ifBlank on the
        // next start.
        appStore.officialWebsiteUrl = if (url == defaultUrl) "" else url

        design.siteUrl = url
    }

    fun showEditSiteDialog(design: AboutDesign,defaultUrl:String) {
        val textInputLayout =
            TextInputLayout(this)
        textInputLayout.hint = getString(R.string.tuitui_url)
        textInputLayout.setPadding(48,16,48,0)

        val input = TextInputEditText(this)
        input.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        input.setText(design.siteUrl)
        textInputLayout.addView(input)

        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.edit)
            .setView(textInputLayout)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .show()

        // Replace the default listener so the dialog is dismissed only after saving
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener {
                // Blank input resets the address to the default rather than saving an empty one.
                val value = normalizeSiteUrl(input.text?.toString(), defaultUrl)

                saveSiteUrl(value, defaultUrl, design)

                dialog.dismiss()
            }
    }



    private suspend fun showSiteActionDialog(
        design: AboutDesign,
        defaultUrl:String
    ) {
        // Dialogs must be built on the UI thread, so the builder runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            MaterialAlertDialogBuilder(this@AboutActivity).setTitle(R.string.tuitui_site).setMessage(design.siteUrl).setPositiveButton(R.string.edit) { _, _ ->
                showEditSiteDialog(design, defaultUrl)
            }.setNeutralButton(R.string.duplicate) { _, _  ->
                copySiteUrl(design.siteUrl, design)
            }.setNegativeButton(R.string.cancel, null).show()
        }
    }

    override suspend fun main() {
        val defaultUrl = getString(R.string.tuitui_url)
        val savedUrl = appStore.officialWebsiteUrl.ifBlank {
            defaultUrl
        }
        val design = AboutDesign(this, { uri -> openExternalBrowser(uri.toString()) }, savedUrl)
        setContentDesign(design)

        // Runs until the coroutine is cancelled; each pass handles whichever channel delivers
        // first.
        while (isActive) {
            select<Unit> {
                // Activity events are received here, but no branch acts on them.
                events.onReceive {
                    when (it) {
                        else -> {}
                    }
                }

                design.requests.onReceive {
                    when (it) {
                        AboutDesign.Request.ShowSiteActions ->
                            handleSiteLongPress(design, defaultUrl)
                    }
                }
            }
        }
    }
}
