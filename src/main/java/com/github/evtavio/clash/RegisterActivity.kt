/*
 * Drives a sign-up screen: `main` reads requests from the design's channel and sends each one to a
 * handler for registering, sending an email code, opening the server site, going back to login or
 * turning on developer mode. Each handler takes the server address from the form and falls back to
 * the stored one. They share a cached email-verification config, tagged with the address it came
 * from and fetched again when that address changes. When the config turns on both email
 * verification and captcha, a Turnstile token is needed first, and a code send can wait for the
 * token through a listener. A successful registration saves the account in AuthStore, imports the
 * subscription as a profile in up to three attempts, then opens MainActivity.
 */
package com.github.evtavio.clash

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Patterns
import com.github.evtavio.clash.common.compat.setLightStatusBarsCompat
import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.RegisterDesign
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.net.EmailVerifyConfig
import com.github.evtavio.clash.net.V2boardAuthResult
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.withProfile
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class RegisterActivity : BaseActivity<RegisterDesign>() {
    private val authStore by lazy { AuthStore(this) }
    /**
     * Cached config plus the address it was fetched from; handlers compare that address with the
     * current one, so switching the form from one server to another forces a fresh fetch on the
     * next send-code or register.
     */
    private var emailVerifyConfig: EmailVerifyConfig? = null
    private var emailVerifyConfigBaseUrl: String? = null
    /**
     * Kept so that a new successful send cancels the running countdown before starting another.
     */
    private var countdownJob: Job? = null

    /**
     * Runs while the scope is active; each request is handled to completion inside the select
     * before the next is received, so events that arrive during a slow registration wait in the
     * channel.
     */
    override suspend fun main() {
        setTitle(getString(R.string.register))

        val design = RegisterDesign(this)
        setContentDesign(design)

        window.statusBarColor = Color.TRANSPARENT
        window.setLightStatusBarsCompat(false)

        // Outside developer mode the address field is hidden and handlers use the stored address.
        design.setBaseUrlVisible(authStore.developerMode)
        design.fillForm(authStore.baseUrl)
        // Launched separately so the prefetch does not hold up the request loop; it reads the form
        // after `fillForm`, so it sees the prefilled address.
        launch { fetchEmailVerifyConfig(design) }

        while (isActive) {
            select<Unit> {
                design.requests.onReceive { request ->
                    when (request) {
                        RegisterDesign.Request.Register -> handleRegister(design)
                        RegisterDesign.Request.SendEmailCode -> handleSendEmailCode(design)
                        RegisterDesign.Request.OpenWebsite -> handleOpenWebsite(design)
                        RegisterDesign.Request.GoToLogin -> finish()
                        RegisterDesign.Request.EnableDeveloperMode -> {
                            // One-way switch: later requests do nothing, so the toast appears only
                            // once.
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

    private fun deriveProfileName(): String {
        return getString(R.string.login_subscription_name)
    }

    /**
     * Best-effort prefetch: the cache and its address tag are set only on success, and any failure
     * is swallowed because both handlers fetch again while the cache is empty.
     */
    private suspend fun fetchEmailVerifyConfig(design: RegisterDesign) {
        try {
            val baseUrlInput = design.readForm().baseUrl
            val baseUrl = if (baseUrlInput.isNullOrBlank()) authStore.baseUrl else baseUrlInput
            if (baseUrl.isNullOrBlank()) return
            val client = V2boardClient(baseUrl)
            emailVerifyConfig = client.fetchEmailVerifyConfig()
            emailVerifyConfigBaseUrl = baseUrl
            syncEmailVerifyConfig(design, baseUrl)
        } catch (_: Exception) {
            // 发送验证码时会再次拉取配置并提示错误
        }
    }

    /**
     * A blank token, or no parked send, returns early and leaves the listener attached for a later
     * token; clearing the pending send and the listener before launching stops a second token from
     * starting a duplicate send.
     */
    private fun onTurnstileTokenReceived(design: RegisterDesign, token: String?) {
        val pending = pendingEmailSend ?: return
        if (token.isNullOrBlank()) return
        pendingEmailSend = null
        design.turnstileTokenListener = null
        launch { sendEmailVerificationAfterTurnstile(design, pending, token) }
    }

    private fun handleOpenWebsite(design: RegisterDesign) {
        val baseUrlInput = design.readForm().baseUrl
        val rawUrl = if (baseUrlInput.isNullOrBlank()) authStore.baseUrl else baseUrlInput
        if (rawUrl.isNullOrBlank()) return
        // Failures such as no app able to open the URI are dropped without feedback.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl)))
        } catch (_: Exception) {
            // ignore
        }
    }

    private suspend fun handleRegister(design: RegisterDesign) {
        val form = design.readForm()
        // In developer mode a typed address is saved before any validation, so it is remembered
        // even if the checks below reject the form.
        if (authStore.developerMode && !form.baseUrl.isNullOrBlank()) {
            authStore.baseUrl = form.baseUrl.trim()
        }

        val baseUrlInput = form.baseUrl
        val baseUrl = if (baseUrlInput.isNullOrBlank()) authStore.baseUrl else baseUrlInput
        // Passwords need at least 8 characters; a 7-character password gives the invalid-input
        // toast and clears both password fields, while a bad email (below) keeps them.
        if (baseUrl.isNullOrBlank() || form.email.isNullOrBlank() || form.password.length < 8) {
            design.showToast(R.string.login_input_invalid, ToastDuration.Long)
            design.clearPasswords()
            return
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(form.email).matches() ||
            !isAllowedEmail(form.email)
        ) {
            design.showToast(R.string.login_email_invalid, ToastDuration.Long)
            return
        }
        if (form.password != form.confirmPassword) {
            design.showToast(R.string.register_password_mismatch, ToastDuration.Long)
            design.clearPasswords()
            return
        }

        // Building the client can throw for a malformed address; its message is shown as is.
        val client = try {
            V2boardClient(baseUrl)
        } catch (error: Exception) {
            design.showToast(error.message ?: getString(R.string.login_failed_generic), ToastDuration.Long)
            return
        }

        // 确保配置已加载
        if (emailVerifyConfig == null || emailVerifyConfigBaseUrl != baseUrl) {
            try {
                emailVerifyConfig = client.fetchEmailVerifyConfig()
                emailVerifyConfigBaseUrl = baseUrl
            } catch (_: Exception) {
                // 忽略配置加载错误
            }
        }
        syncEmailVerifyConfig(design, baseUrl)

        // If the site key is missing, `requestTurnstile` reports false, or no token exists yet,
        // the method returns and the user has to press register again; nothing retries it.
        val useTurnstile = shouldUseTurnstile(emailVerifyConfig)
        val recaptchaData = if (useTurnstile) {
            val siteKey = emailVerifyConfig?.recaptchaSiteKey
            if (siteKey.isNullOrBlank()) {
                design.showToast(R.string.login_recaptcha_required, ToastDuration.Long)
                return
            }
            if (!design.requestTurnstile()) {
                design.showToast(R.string.login_recaptcha_required, ToastDuration.Long)
                return
            }
            design.turnstileToken
                ?.takeIf { it.isNotBlank() }
                ?: run {
                    design.showToast(R.string.login_recaptcha_required, ToastDuration.Long)
                    return
                }
        } else {
            null
        }

        // Processing starts only after every pre-check passes; the finally block always ends it
        // and clears the passwords, on success as well.
        design.setProcessing(true)
        design.setStatus(getString(R.string.register_status_requesting))

        try {
            val registerResult = client.register(
                email = form.email,
                password = form.password,
                inviteCode = form.inviteCode.takeIf { it.isNotBlank() },
                emailCode = form.emailCode.takeIf { it.isNotBlank() },
                recaptchaData = recaptchaData,
            )
            // The account is saved before the subscription import, so it stays stored even if the
            // import fails.
            val authHeader = normalizeAuthHeader(registerResult)

            authStore.baseUrl = client.normalizedBaseUrl
            authStore.email = form.email
            authStore.password = form.password
            authStore.token = registerResult.token
            authStore.authData = authHeader

            // If the subscribe lookup fails, the URL is built from the register token instead.
            val subscribeResult = try {
                client.fetchSubscribe(authHeader)
            } catch (_: Exception) {
                null
            }
            val subscriptionUrl = subscribeResult?.subscribeUrl
                ?: client.subscriptionUrl(registerResult.token, null)

            val profileName = deriveProfileName()
            design.setStatus(getString(R.string.login_status_importing))
            // The stored profile id is passed in and the returned id replaces it.
            val profileId = importSubscriptionWithRetry(design, profileName, subscriptionUrl, authStore.subscriptionProfile)
            authStore.subscriptionProfile = profileId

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
            design.setProcessing(false)
            design.clearPasswords()
            if (useTurnstile) {
                design.resetTurnstile()
            }
        }
    }

    private suspend fun handleSendEmailCode(design: RegisterDesign) {
        val email = design.readEmail()
        if (email.isNullOrBlank() ||
            !Patterns.EMAIL_ADDRESS.matcher(email).matches() ||
            !isAllowedEmail(email)
        ) {
            design.showToast(R.string.login_email_invalid, ToastDuration.Long)
            return
        }

        val baseUrlInput = design.readForm().baseUrl
        val baseUrl = if (baseUrlInput.isNullOrBlank()) authStore.baseUrl else baseUrlInput
        if (baseUrl.isNullOrBlank()) {
            design.showToast(R.string.login_input_invalid, ToastDuration.Long)
            return
        }

        try {
            val client = V2boardClient(baseUrl)
            // Unlike registration, a failed config fetch here stops the send and shows the error.
            if (emailVerifyConfig == null || emailVerifyConfigBaseUrl != baseUrl) {
                emailVerifyConfig = client.fetchEmailVerifyConfig()
                emailVerifyConfigBaseUrl = baseUrl
            }
            syncEmailVerifyConfig(design, baseUrl)
        } catch (error: Exception) {
            design.showToast(error.message ?: error.toString(), ToastDuration.Long)
            return
        }

        val useTurnstile = shouldUseTurnstile(emailVerifyConfig)
        val recaptchaData = if (useTurnstile) {
            val siteKey = emailVerifyConfig?.recaptchaSiteKey
            if (siteKey.isNullOrBlank()) {
                design.showToast(R.string.login_recaptcha_required, ToastDuration.Long)
                return
            }
            // An existing token is reused; otherwise, if the challenge could be started, the send
            // is parked and fires by itself once a token arrives; the toast shows either way.
            val existingToken = design.turnstileToken
            if (!existingToken.isNullOrBlank()) {
                existingToken
            } else {
                if (design.requestTurnstile()) {
                    scheduleEmailSendAfterTurnstile(design, email, baseUrl)
                }
                design.showToast(R.string.login_recaptcha_required, ToastDuration.Long)
                return
            }
        } else null

        // A send made now makes any parked send obsolete.
        pendingEmailSend = null
        sendEmailVerification(design, baseUrl, email, recaptchaData, useTurnstile)
    }

    private fun isAllowedEmail(email: String): Boolean {
        val trimmed = email.trim()
        val atIndex = trimmed.indexOf('@')
        if (atIndex <= 0 || atIndex >= trimmed.length - 1) {
            return false
        }
        val local = trimmed.substring(0, atIndex)
        val domain = trimmed.substring(atIndex + 1).lowercase(Locale.US)
        if (!allowedEmailDomains.contains(domain)) {
            return false
        }
        // 禁止 gmail 的 + 别名
        if (domain == "gmail.com" && local.contains('+')) {
            return false
        }
        return true
    }

    /**
     * Holds the email and address as they were when the challenge was requested.
     */
    data class PendingEmailSend(
        val email: String,
        val baseUrl: String,
    )

    /**
     * Non-null only while a send waits for a Turnstile token.
     */
    private var pendingEmailSend: PendingEmailSend? = null

    private val allowedEmailDomains = setOf(
        "gmail.com",
        "163.com",
        "qq.com",
        "sina.com",
        "126.com",
        "yahoo.com",
        "outlook.com",
        "foxmail.com",
        "yeah.net",
    )

    private suspend fun importSubscription(
        name: String,
        subscriptionUrl: String,
        existing: UUID?,
    ): UUID {
        // A 24-hour refresh interval, 86,400,000 ms.
        val interval = TimeUnit.HOURS.toMillis(24)
        return withProfile { importSubscriptionBody(this, existing, name, subscriptionUrl, interval) }
    }

    /**
     * Attempts are numbered 0 to 2; after a failure on attempt 0 the status shows attempt 2 of 3
     * and waits, while after the third failure there is no delay and the last error is thrown.
     * Cancellation is rethrown at once so it is never counted as a failed attempt, and the
     * `return` inside `repeat` leaves the whole method on the first success.
     */
    private suspend fun importSubscriptionWithRetry(
        design: RegisterDesign,
        name: String,
        subscriptionUrl: String,
        existing: UUID?,
    ): UUID {
        val maxAttempts = 3
        var lastError: Exception? = null
        repeat(maxAttempts) { attempt ->
            try {
                return importSubscription(name, subscriptionUrl, existing)
            } catch (error: Exception) {
                if (error is CancellationException) throw error
                lastError = error
                if (attempt + 1 < maxAttempts) {
                    design.setStatus(getString(R.string.login_status_import_retry, attempt + 2, maxAttempts))
                    delay(RegisterActivityKt.IMPORT_SUBSCRIPTION_RETRY_DELAY_MS)
                }
            }
        }
        throw lastError ?: IllegalStateException("Import subscription failed")
    }

    /**
     * Explicit auth data wins; if it is blank, for example "  " with token "abc", the header
     * becomes "Bearer abc".
     */
    private fun normalizeAuthHeader(result: V2boardAuthResult): String {
        val explicit = result.authData.trim()
        if (explicit.isNotBlank()) return explicit
        return "Bearer ${result.token}"
    }

    /**
     * Parks the send and routes later tokens from the design to `onTurnstileTokenReceived`.
     */
    private fun scheduleEmailSendAfterTurnstile(design: RegisterDesign, email: String, baseUrl: String) {
        pendingEmailSend = PendingEmailSend(email, baseUrl)
        design.turnstileTokenListener = { token ->
            onTurnstileTokenReceived(design, token)
        }
    }

    suspend fun sendEmailVerification(
        design: RegisterDesign,
        baseUrl: String,
        email: String,
        recaptchaData: String?,
        resetTurnstileAfter: Boolean,
    ) {
        try {
            try {
                // Detached first so that a token arriving during this send cannot fire a parked
                // send as well.
                design.turnstileTokenListener = null
                val client = V2boardClient(baseUrl)
                design.setSendingCode(true)
                val sent = client.sendEmailVerify(
                    email = email,
                    isForget = false,
                    recaptchaData = recaptchaData,
                )
                // A false reply becomes a V2boardException so it goes through the same message
                // path as server errors.
                if (!sent) throw V2boardException(getString(R.string.login_failed_generic))
                design.showToast(R.string.login_code_sent, ToastDuration.Short)
                startCountdown(design)
            } catch (error: V2boardException) {
                design.showToast(
                    error.message ?: getString(R.string.login_failed_generic),
                    ToastDuration.Long,
                )
                // The sending state is turned off only on failure; after success it stays on while
                // the countdown runs.
                design.setSendingCode(false)
            } catch (error: Exception) {
                design.showToast(error.message ?: error.toString(), ToastDuration.Long)
                design.setSendingCode(false)
            }
        } finally {
            // Reset after every attempt that used a token, whether the attempt succeeded or
            // failed.
            if (resetTurnstileAfter) {
                design.resetTurnstile()
            }
        }
    }

    private fun shouldUseTurnstile(config: EmailVerifyConfig?): Boolean {
        // Captcha is needed only when both the email-verify and recaptcha flags are on; with no
        // config it is never needed.
        return config != null && config.emailVerifyEnabled && config.recaptchaEnabled
    }

    private fun startCountdown(design: RegisterDesign) {
        countdownJob?.cancel()
        countdownJob = launch {
            startCountdownBody(this, design)
        }
    }

    private suspend fun syncEmailVerifyConfig(design: RegisterDesign, baseUrl: String?) {
        val config = emailVerifyConfig
        // The email-code field shows whenever verification is on, even without captcha.
        design.setEmailVerifyVisible(config?.emailVerifyEnabled == true)
        design.setTurnstileBaseUrl(baseUrl)
        val siteKey = if (shouldUseTurnstile(config)) {
            config?.recaptchaSiteKey
        } else {
            null
        }
        design.setTurnstileSiteKey(siteKey)
        // Only hides the captcha view when there is no key; this method never makes it visible.
        if (siteKey.isNullOrBlank()) {
            design.setTurnstileVisible(false)
        }
    }
}
