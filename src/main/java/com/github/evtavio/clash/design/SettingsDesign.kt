package com.github.evtavio.clash.design

import android.content.Context
import android.view.View
import androidx.core.widget.doAfterTextChanged
import com.github.evtavio.clash.design.databinding.DesignSettingsBinding
import com.github.evtavio.clash.design.util.applyFrom
import com.github.evtavio.clash.design.util.bindAppBarElevation
import com.github.evtavio.clash.design.util.layoutInflater
import com.github.evtavio.clash.design.util.root
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The settings hub: the account (or login) with the base URL in developer mode, and the entries
 * the binding requests (wallet while logged in, app, network, update, about).
 */
class SettingsDesign(context: Context) : Design<SettingsDesign.Request>(context) {
    enum class Request {
        StartApp,
        StartNetwork,
        OpenAccount,
        OpenWallet,
        OpenUpdate,
        OpenAbout,
    }

    private val binding = DesignSettingsBinding
        .inflate(context.layoutInflater, context.root, false)

    private var onBaseUrlChanged: (String) -> Unit = {}

    override val root: View
        get() = binding.root

    init {
        binding.self = this
        binding.activityBarLayout.applyFrom(context)
        binding.scrollRoot.bindAppBarElevation(binding.activityBarLayout)
        // Each edit is reported, the text set by setBaseUrl too.
        binding.accountBaseUrlEdit.doAfterTextChanged { onBaseUrlChanged(it.toString().trim()) }
    }

    suspend fun setLoginState(isLoggedIn: Boolean, email: String?) = withContext(Dispatchers.Main) {
        binding.isLoggedIn = isLoggedIn
        binding.loggedInEmail = email
    }

    suspend fun setDeveloperMode(developerMode: Boolean) = withContext(Dispatchers.Main) {
        binding.developerMode = developerMode
    }

    suspend fun setBaseUrl(url: String) = withContext(Dispatchers.Main) {
        binding.accountBaseUrlEdit.setText(url)
    }

    fun setOnBaseUrlChanged(listener: (String) -> Unit) {
        onBaseUrlChanged = listener
    }
}
