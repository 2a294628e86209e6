/*
 * Runs the account screen. It shows the stored email, the base URL field (only in developer mode)
 * and the list of active login sessions, then loops, taking either activity events or user
 * requests from the design. Each request handler reads the base URL and auth data from AuthStore,
 * builds a new V2boardClient and reports the outcome with a toast. Handlers that remove sessions
 * reload the list afterwards. The current session is recognised by decoding the middle segment of
 * the auth token, so the bulk-remove path can skip it and the list can mark it.
 */
package com.github.evtavio.clash

import android.util.Base64
import com.github.evtavio.clash.design.AccountDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.adapter.LoginDeviceItem
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.withProfile
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

class AccountActivity : BaseActivity<AccountDesign>() {

    private val authStore by lazy { AuthStore(this) }
    /**
     * Every activity event pulled from events in the main loop is passed to this collector.
     */
    private val eventCollector = AccountEventCollector()

    override suspend fun main() {
        val design = AccountDesign(this)
        setContentDesign(design)

        design.setUserInfo(authStore.getEmail())
        design.setBaseUrlVisible(authStore.getDeveloperMode())
        design.setBaseUrl(authStore.getBaseUrl())

        // The first session load finishes before the loop starts, so no requests are handled until
        // the fetch returns or fails.
        loadDevices(design)

        // select takes whichever channel delivers first, and its handler runs to completion inside
        // this iteration. Requests are therefore handled one at a time, and a slow network call
        // delays later events and requests.
        while (isActive) {
            select<Unit> {
                events.onReceive { eventCollector(it) }
                design.requests.onReceive { request ->
                    when (request) {
                        AccountDesign.Request.Logout -> handleLogout(design)
                        AccountDesign.Request.RedeemGiftCard -> handleRedeemGiftCard(design)
                        AccountDesign.Request.ChangePassword -> handleChangePassword(design)
                        is AccountDesign.Request.UpdateBaseUrl -> {
                            val url = request.url
                            // Outside developer mode, or with blank input, the request is dropped
                            // without any toast.
                            if (authStore.getDeveloperMode() && url.isNotBlank()) {
                                authStore.setBaseUrl(url)
                            }
                        }
                        is AccountDesign.Request.RemoveDevice -> handleRemoveDevice(design, request.sessionId)
                        AccountDesign.Request.RefreshDevices -> loadDevices(design)
                        AccountDesign.Request.RemoveAllDevices -> handleRemoveAllDevices(design)
                    }
                }
            }
        }
    }

    private suspend fun handleLogout(design: AccountDesign) {
        val confirmed = design.requestLogoutConfirm()
        if (!confirmed) return

        // The profile is read before the store is cleared. With no stored profile the logout
        // action is skipped entirely.
        val profile = authStore.getSubscriptionProfile()
        if (profile != null) {
            // Any failure of the profile action is swallowed, so logout always goes on to clear
            // the store and close the screen.
            try {
                withProfile {
                    AccountLogoutAction(profile)(this)
                }
            } catch (e: Exception) {
            }
        }

        authStore.clear()
        design.showToast(R.string.logout_success, ToastDuration.Short)
        finish()
    }

    private suspend fun handleRedeemGiftCard(design: AccountDesign) {
        // A null result means the dialog was dismissed, and nothing is sent.
        val code = design.requestGiftCardCode() ?: return

        try {
            // These returns sit inside the try, so a blank base URL or blank auth data ends the
            // handler with no message.
            val baseUrl = authStore.getBaseUrl().takeIf { it.isNotBlank() } ?: return
            val authData = authStore.getAuthData().takeIf { it.isNotBlank() } ?: return

            val client = V2boardClient(baseUrl)
            val result = client.redeemGiftCard(authData, code)

            if (result.success) {
                // The result type picks the message. Type 1 is divided by 100 before formatting,
                // so a value of 1250 shows as 12.5. Types outside 1 to 5 get the generic success
                // text.
                val message = when (result.type) {
                    1 -> {
                        getString(R.string.gift_card_success_balance, result.value / 100.0)
                    }
                    2 -> {
                        getString(R.string.gift_card_success_time, result.value)
                    }
                    3 -> {
                        getString(R.string.gift_card_success_traffic, result.value)
                    }
                    4 -> {
                        getString(R.string.gift_card_success_reset)
                    }
                    5 -> {
                        getString(R.string.gift_card_success_plan, result.value)
                    }
                    else -> getString(R.string.gift_card_success)
                }
               design.showToast(message, ToastDuration.Long)
            } else {
               design.showToast(R.string.gift_card_failed, ToastDuration.Short)
            }
        } catch (e: V2boardException) {
           // V2boardException is caught before the general Exception, so server-supplied messages
           // are shown when present. Other errors get the fixed failure text.
           design.showToast(e.message ?: getString(R.string.gift_card_failed), ToastDuration.Short)
        } catch (e: Exception) {
           design.showToast(R.string.gift_card_failed, ToastDuration.Short)
        }
    }

    private suspend fun handleChangePassword(design: AccountDesign) {
        // A null result means the user cancelled the change.
        val passwords = design.requestPasswordChange() ?: return

        try {
            val baseUrl = authStore.getBaseUrl().takeIf { it.isNotBlank() } ?: return
            val authData = authStore.getAuthData().takeIf { it.isNotBlank() } ?: return

            val client = V2boardClient(baseUrl)
            val success = client.changePassword(authData, passwords.oldPassword, passwords.newPassword)

            if (success) {
               design.showToast(R.string.account_password_changed, ToastDuration.Short)
            } else {
               design.showToast(R.string.account_password_change_failed, ToastDuration.Short)
            }
        } catch (e: V2boardException) {
           design.showToast(e.message ?: getString(R.string.account_password_change_failed), ToastDuration.Short)
        } catch (e: Exception) {
           design.showToast(R.string.account_password_change_failed, ToastDuration.Short)
        }
    }

    private suspend fun handleRemoveDevice(design: AccountDesign, sessionId: String) {
        val confirmed = design.requestRemoveDeviceConfirm()
        if (!confirmed) return

        // These checks run before the try, unlike the gift card and password handlers. A blank
        // value still ends the handler silently.
        val baseUrl = authStore.getBaseUrl().takeIf { it.isNotBlank() } ?: return
        val authData = authStore.getAuthData().takeIf { it.isNotBlank() } ?: return

        try {
            val removed = V2boardClient(baseUrl).removeActiveSession(authData, sessionId)

            if (removed) {
                design.showToast(R.string.login_device_removed, ToastDuration.Short)
                // The list is reloaded only after a confirmed removal. A false result leaves the
                // shown list as it was.
                loadDevices(design)
            } else {
                design.showToast(R.string.login_device_remove_failed, ToastDuration.Short)
            }
        } catch (e: V2boardException) {
            design.showToast(e.message ?: getString(R.string.login_device_remove_failed), ToastDuration.Short)
        } catch (e: Exception) {
            design.showToast(R.string.login_device_remove_failed, ToastDuration.Short)
        }
    }

    private suspend fun handleRemoveAllDevices(design: AccountDesign) {
        // Require password re-verification before removing the other sessions
        val password = design.requestRemoveAllDevicesPassword() ?: return

        // The email is required as well, because the password is checked by logging in again with
        // it.
        val baseUrl = authStore.getBaseUrl()?.takeIf { it.isNotBlank() } ?: return
        val authData = authStore.getAuthData()?.takeIf { it.isNotBlank() } ?: return
        val email = authStore.getEmail()?.takeIf { it.isNotBlank() } ?: return

        try {
            val client = V2boardClient(baseUrl)
            design.showToast(R.string.login_devices_remove_all_verifying, ToastDuration.Short)
            try {
                // The login result is discarded; the call serves only to check the password. Any
                // exception here, including a network error, is reported as a wrong password.
                client.login(email, password)
            } catch (e: Exception) {
                design.showToast(R.string.login_devices_remove_all_password_wrong, ToastDuration.Short)
                return
            }

            val devices = client.fetchActiveSessions(authData)
            // The current session is filtered out with the same token check used to mark it in the
            // list.
            val otherDevices = devices
                .filterNot { isCurrentSession(it.sessionId, authData) }

            if (otherDevices.isEmpty()) {
               design.showToast(R.string.login_devices_remove_all_no_other, ToastDuration.Short)
                return
            }

            // Each removal is counted on its own, and one failure does not stop the loop. For
            // example, three other sessions where one call throws give success 2 and failed 1,
            // which shows the partial message.
            var success = 0
            var failed = 0
            for (device in otherDevices) {
                try {
                    val ok = client.removeActiveSession(authData, device.sessionId)
                    if (ok) success++ else failed++
                } catch (e: Exception) {
                    failed++
                }
            }

            if (failed == 0) {
               design.showToast(
                    getString(R.string.login_devices_remove_all_success, success),
                    ToastDuration.Long,
                )
            } else {
               design.showToast(
                    getString(R.string.login_devices_remove_all_partial, success, failed),
                    ToastDuration.Long,
                )
            }

            // The list is reloaded after both full and partial success, so it shows what the
            // server now holds.
            loadDevices(design)
        } catch (e: V2boardException) {
           design.showToast(e.message ?: getString(R.string.login_devices_remove_all_failed), ToastDuration.Short)
        } catch (e: Exception) {
           design.showToast(R.string.login_devices_remove_all_failed, ToastDuration.Short)
        }
    }

    /**
     * Blank stored values end the load before the loading flag is set.
     */
    private suspend fun loadDevices(design: AccountDesign) {
        val baseUrl = authStore.getBaseUrl().takeIf { it.isNotBlank() } ?: return
        val authData = authStore.getAuthData().takeIf { it.isNotBlank() } ?: return

        design.setDevicesLoading(true)
        try {
            val devices = V2boardClient(baseUrl).fetchActiveSessions(authData)
            design.setDevices(
                devices.map { device ->
                    LoginDeviceItem(
                        sessionId = device.sessionId,
                        ip = device.ip,
                        loginAt = device.loginAt,
                        userAgent = device.userAgent,
                        isCurrentSession = isCurrentSession(device.sessionId, authData),
                    )
                },
            )
        } catch (e: V2boardException) {
            // On failure the list is replaced with an empty one, so no stale sessions stay
            // visible.
            design.setDevices(emptyList())
           design.showToast(e.message ?: getString(R.string.login_devices_load_failed), ToastDuration.Short)
        } catch (e: Exception) {
            design.setDevices(emptyList())
           design.showToast(R.string.login_devices_load_failed, ToastDuration.Short)
        }
    }

    /**
     * Treats the token as dot-separated segments and decodes the second one as URL-safe Base64
     * text. For a token of three segments such as a.b.c, segment b is decoded. The session counts
     * as current if its id appears anywhere in that decoded text, not only in a specific field.
     */
    private fun isCurrentSession(sessionId: String, authDataToken: String): Boolean {
        try {
            val parts = authDataToken.split(".")
            if (parts.size >= 2) {
                val payload = parts[1]
                val decoded = Base64.decode(payload, Base64.URL_SAFE)
                val payloadJson = String(decoded, Charsets.UTF_8)
                if (payloadJson.contains(sessionId)) return true
            }
        } catch (e: Exception) {
        }
        // Tokens with fewer than two segments, or whose payload fails to decode, are treated as
        // not matching.
        return false
    }
}
