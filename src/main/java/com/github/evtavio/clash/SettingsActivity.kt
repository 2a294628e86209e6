/*
 * Settings screen that shows the stored login state, developer mode and base URL, and routes taps
 * to other screens. After installing the design it fills in the stored values, then loops, taking
 * whichever comes first of a lifecycle event or a design request. Each activity start refreshes
 * the shown values. The account entry opens the account screen when logged in and the login screen
 * otherwise.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.design.SettingsDesign
import com.github.evtavio.clash.store.AuthStore
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class SettingsActivity : com.github.evtavio.clash.BaseActivity<SettingsDesign>() {

    private val authStore by lazy { AuthStore(this) }

    override suspend fun main() {
        val design = SettingsDesign(this)
        setContentDesign(design)

        design.setLoginState(authStore.isLoggedIn, authStore.email)
        design.setDeveloperMode(authStore.developerMode)
        design.setBaseUrl(authStore.baseUrl)
        // A new URL is stored only while developer mode is on and only if it is not blank; any
        // other edit is dropped.
        design.setOnBaseUrlChanged { newUrl ->
            if (authStore.developerMode && !newUrl.isBlank()) {
                authStore.baseUrl = newUrl
            }
        }

        while (isActive) {
            // Each pass handles exactly one lifecycle event or one request; event kinds other than
            // ActivityStart are ignored.
            select<Unit> {
                events.onReceive { event ->
                    when (event) {
                        // Refreshing here picks up login or setting changes made while another
                        // screen was in front.
                        Event.ActivityStart -> {
                            design.setLoginState(authStore.isLoggedIn, authStore.email)
                            design.setDeveloperMode(authStore.developerMode)
                            design.setBaseUrl(authStore.baseUrl)
                        }
                        else -> Unit
                    }
                }
                design.requests.onReceive { request ->
                    when (request) {
                        SettingsDesign.Request.StartApp ->
                            startActivity(AppSettingsActivity::class.intent)
                        SettingsDesign.Request.StartNetwork ->
                            startActivity(NetworkSettingsActivity::class.intent)
                        SettingsDesign.Request.OpenAccount -> {
                            if (authStore.isLoggedIn) {
                                startActivity(AccountActivity::class.intent)
                            } else {
                                startActivity(LoginActivity::class.intent)
                            }
                        }
                        SettingsDesign.Request.OpenWallet ->
                            startActivity(WalletActivity::class.intent)
                        SettingsDesign.Request.OpenUpdate ->
                            startActivity(UpdateActivity::class.intent)
                        SettingsDesign.Request.OpenAbout ->
                            startActivity(AboutActivity::class.intent)
                    }
                }
            }
        }
    }
}
