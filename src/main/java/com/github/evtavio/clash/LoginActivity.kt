/*
 * Runs the login screen. It validates the form, signs in through V2boardClient with up to three
 * attempts, and saves the resulting credentials and token in AuthStore. It then imports the
 * account's subscription as a profile, again with up to three attempts, and opens MainActivity.
 * The main loop takes LoginDesign requests one at a time from a channel. A long login therefore
 * holds back later taps until it ends. AuthStore is created lazily and shared by every handler, so
 * values saved during login also fill the form on the next launch.
 */
package com.github.evtavio.clash

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.lifecycleScope
import com.github.evtavio.clash.common.compat.setLightStatusBarsCompat
import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.design.LoginDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.V2boardAuthResult
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.WebsitePinger
import com.github.evtavio.clash.util.withProfile
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class LoginActivity : BaseActivity<LoginDesign>() {
    private val authStore: AuthStore by lazy { AuthStore(this) }

    /**
     * Returns from inside repeat's lambda on the first success. The third failure (index 2) is
     * rethrown as is, so callers see the last real error. The throw after the loop is only there
     * because the compiler needs the function to end with a value or a throw.
     */
    private suspend fun attemptLogin(client: V2boardClient, form: LoginDesign.Form): V2boardAuthResult {
        var lastError: Exception? = null
        repeat(3) { index ->
            try {
                return client.login(form.email, form.password)
            } catch (error: Exception) {
                lastError = error
                if (index == 2) throw error
            }
        }
        throw lastError ?: IllegalStateException("Login failed")
    }

    private fun deriveProfileName(): String {
        return getString(R.string.login_subscription_name)
    }

    private suspend fun handleLogin(design: LoginDesign) {
        val form = design.readForm()
        // In developer mode, a typed URL is saved before validation runs, so it stays stored even
        // if the rest of the form is rejected.
        if (authStore.developerMode && form.baseUrl.isNotBlank()) {
            authStore.baseUrl = form.baseUrl.trim()
        }
        // A blank URL field falls back to the stored base URL.
        val baseUrl = form.baseUrl.ifBlank { authStore.baseUrl }
        val validInput = baseUrl.isNotBlank() &&
            form.email.isNotBlank() &&
            form.password.length >= 8
        // Fails when there is no URL, no email, or a password shorter than eight characters, for
        // example a seven-character password. The password field is cleared in this case.
        if (!validInput) {
            design.showToast(R.string.login_input_invalid, ToastDuration.Long)
            design.clearPassword()
            return
        }
        // Unlike the check above, a malformed email keeps the typed password.
        if (!Patterns.EMAIL_ADDRESS.matcher(form.email).matches()) {
            design.showToast(R.string.login_input_invalid, ToastDuration.Long)
            return
        }

        design.setProcessing(true)
        design.setStatus(getString(R.string.login_status_requesting))
        try {
            val client = V2boardClient(baseUrl)
            val result = attemptLogin(client, form)
            val authData = normalizeAuthHeader(result)

            // Credentials are saved before the subscription fetch and import. A failed import
            // still leaves the user signed in on the next attempt.
            authStore.baseUrl = client.normalizedBaseUrl
            authStore.email = form.email
            authStore.password = form.password
            authStore.token = result.token
            authStore.authData = authData

            // If fetching the subscribe info throws, the result is null. The elvis then builds the
            // URL from the login token instead.
            val subscribeUrl = try {
                client.fetchSubscribe(authData).subscribeUrl
            } catch (error: Exception) {
                null
            } ?: client.subscriptionUrl(result.token)

            val profileName = deriveProfileName()

            design.setStatus(getString(R.string.login_status_importing))
            val imported = importSubscriptionWithRetry(
                design = design,
                name = profileName,
                url = subscribeUrl,
                existingUuid = authStore.subscriptionProfile,
            )
            authStore.subscriptionProfile = imported

            design.setStatus(getString(R.string.login_success))
            design.showToast(R.string.login_success, ToastDuration.Short)
            startActivity(MainActivity::class.intent)
            finish()
        } catch (error: V2boardException) {
            val message = error.message ?: getString(R.string.login_failed_generic)
            design.setStatus(message)
            design.showToast(message, ToastDuration.Long)
        } catch (error: Exception) {
            val message = error.message ?: error.toString()
            design.setStatus(message)
            design.showToast(message, ToastDuration.Long)
        } finally {
            // Runs on success, failure and validation-free exits alike, so the form is re-enabled
            // and the password is wiped every time.
            design.setProcessing(false)
            design.clearPassword()
        }
    }

    private suspend fun importSubscription(
        name: String,
        url: String,
        existingUuid: UUID?,
    ): UUID {
        // The update interval for the imported profile is 24 × 3,600,000 = 86,400,000 ms.
        val interval = TimeUnit.HOURS.toMillis(24)
        return withProfile { importSubscriptionBody(this, existingUuid, name, url, interval) }
    }

    private suspend fun importSubscriptionWithRetry(
        design: LoginDesign,
        name: String,
        url: String,
        existingUuid: UUID?,
    ): UUID {
        var lastError: Exception? = null
        repeat(3) { index ->
            try {
                return importSubscription(
                    name = name,
                    url = url,
                    existingUuid = existingUuid,
                )
            } catch (error: Exception) {
                // Cancellation is rethrown at once so that leaving the screen stops the retries.
                if (error is CancellationException) throw error
                lastError = error
                // After a failure at index 0 the status shows attempt 2 of 3, and at index 1 it
                // shows 3 of 3. The last failure skips the delay and is thrown below.
                if (index + 1 < 3) {
                    design.setStatus(
                        getString(
                            R.string.login_status_import_retry,
                            index + 2,
                            3,
                        ),
                    )
                    delay(LoginActivityKt.IMPORT_SUBSCRIPTION_RETRY_DELAY_MS)
                }
            }
        }
        throw lastError ?: IllegalStateException("Import subscription failed")
    }

    /**
     * Prefers the server-supplied auth header. A blank or whitespace-only authData with token
     * "abc" yields "Bearer abc".
     */
    private fun normalizeAuthHeader(result: V2boardAuthResult): String {
        return result.authData.trim().ifBlank {
            "Bearer ${result.token}"
        }
    }

    private fun openWebsite() {
        // Try to use cached URL first
        val cachedUrl = WebsitePinger.getCachedFastestUrl()
        // A cached URL is opened at once, without any network call. If the intent fails, there is
        // no fallback to a fresh ping.
        if (cachedUrl != null) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(cachedUrl))
                startActivity(intent)
                return
            } catch (e: Exception) {
                // Opening the link failed; nothing else to do
                return
            }
        }

        // If no cached URL, find fastest
        lifecycleScope.launch {
            try {
                val fastestUrl = WebsitePinger.findAndCacheFastestUrl()
                val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(fastestUrl))
                startActivity(intent)
            } catch (e: Exception) {
                // Opening the link failed; nothing else to do
            }
        }
    }

    private suspend fun refreshWebsitePing(design: LoginDesign) {
        design.showToast(R.string.refreshing_website, ToastDuration.Short)

        try {
            // Shows a toast before and after, so the user sees both the start and the outcome of
            // the refresh.
            WebsitePinger.forceRefresh()
            design.showToast(R.string.website_ping_refreshed, ToastDuration.Short)
        } catch (e: Exception) {
            design.showToast(R.string.website_ping_failed, ToastDuration.Short)
        }
    }

    override suspend fun main() {
        setTitle(getString(R.string.login))
        val design = LoginDesign(this)
        setContentDesign(design)

        window.statusBarColor = Color.TRANSPARENT
        window.setLightStatusBarsCompat(false)

        // Check if developer mode is already enabled
        design.setBaseUrlVisible(authStore.developerMode)
        // Pre-fills the form with the stored URL, email and password.
        design.fillForm(authStore.baseUrl, authStore.email, authStore.password)

        while (isActive) {
            // Each request is handled inside onReceive. A suspending handler such as handleLogin
            // finishes before the next request is read.
            select<Unit> {
                design.requests.onReceive { request ->
                    when (request) {
                        LoginDesign.Request.Login -> handleLogin(design)
                        LoginDesign.Request.GoToRegister -> {
                            startActivity(RegisterActivity::class.intent)
                        }
                        LoginDesign.Request.OpenWebsite -> openWebsite()
                        LoginDesign.Request.RefreshWebsitePing -> refreshWebsitePing(design)
                        LoginDesign.Request.Back -> finish()
                        LoginDesign.Request.EnableDeveloperMode -> {
                            // Enabling is one-way and idempotent: a repeat request does nothing
                            // and shows no second toast.
                            if (!authStore.developerMode) {
                                authStore.developerMode = true
                                design.setBaseUrlVisible(true)
                                design.showToast(R.string.developer_mode_enabled, ToastDuration.Short)
                            }
                        }
                    }
                }
            }
        }
    }
}
