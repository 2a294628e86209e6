/*
 * MainActivity runs the home screen. It first sends the user to onboarding or login when needed,
 * then builds the main design and stays in a loop that reacts to service events, UI requests and a
 * one-second ticker. Each refresh pulls tunnel state, providers and profile name from the Clash
 * side, and account traffic, expiry and pending orders from the V2board API. Paying a pending
 * order is a two-step path: handlePayPendingOrder loads payment methods and offers them, then
 * processCheckout opens the payment URL. The progress dialog and the last-action debounce state
 * are shared across these methods and touched only on the activity.
 */
package com.github.evtavio.clash

import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.common.util.ticker
import com.github.evtavio.clash.core.bridge.Bridge
import com.github.evtavio.clash.core.model.TunnelState
import com.github.evtavio.clash.design.MainDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.ShopDesign
import com.github.evtavio.clash.design.ui.ToastDuration
import com.github.evtavio.clash.design.util.formatBytes
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.net.V2boardException
import com.github.evtavio.clash.store.AppStore
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.update.AppUpdateManager
import com.github.evtavio.clash.update.UpdateDownloadState
import com.github.evtavio.clash.util.WebsitePinger
import com.github.evtavio.clash.util.openExternalBrowser
import com.github.evtavio.clash.util.startClashService
import com.github.evtavio.clash.util.stopClashService
import com.github.evtavio.clash.util.withClash
import com.github.evtavio.clash.util.withProfile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext

class MainActivity : BaseActivity<MainDesign>() {

    /**
     * Created lazily on first use, so the stores are only built once the activity is running and
     * has a context.
     */
    private val authStore by lazy { AuthStore(this) }
    private val appStore by lazy { AppStore(this) }
    private var progressDialog: ProgressDialog? = null
    /**
     * Key and time of the last accepted home-screen action, used by shouldSkipMainAction to drop
     * quick repeats.
     */
    private var lastMainActionKey: String? = null
    private var lastMainActionAt: Long = 0L

    override suspend fun main() {
        // The onboarding gate is checked before the login gate. finish() removes this activity, so
        // Back from those screens does not return to an empty home screen.
        if (!appStore.hasSeenOnboarding) {
            startActivity(OnboardingActivity::class.intent)
            finish()
            return
        }
        if (shouldNavigateToLogin()) {
            startActivity(LoginActivity::class.intent)
            finish()
            return
        }
        val design = MainDesign(this)

        setContentDesign(design)

        // Runs before the event loop starts.
        AppUpdateManager.ensureStartupCheck(this)

        // The update-state collection keeps suspending while the flow is active, so it runs in its
        // own coroutine and does not block the select loop below.
        launch {
            mainDesignSetup(design)
        }

        // The first refresh runs before any event arrives, so the screen is filled as soon as it
        // is shown.
        fetch(design)

        val ticker = ticker(TimeUnit.SECONDS.toMillis(1))

        // Each pass waits for whichever comes first: a service event, a UI request or, while Clash
        // runs, a ticker tick.
        while (isActive) {
            select<Unit> {
                events.onReceive {
                    when (it) {
                        // Any of these events may change running state, mode, providers or
                        // profile, so each one triggers a full fetch. Other events are ignored.
                        Event.ActivityStart,
                        Event.ServiceRecreated,
                        Event.ClashStop,
                        Event.ClashStart,
                        Event.ProfileLoaded,
                        Event.ProfileChanged -> fetch(design)

                        else -> Unit
                    }
                }
                design.requests.onReceive {
                    // Maps each request to a debounce key. RefreshWebsitePing falls into else and
                    // gets null, so it is never debounced.
                    val requestKey = when (it) {
                        MainDesign.Request.ToggleStatus -> "ToggleStatus"
                        MainDesign.Request.OpenLogin -> "OpenLogin"
                        MainDesign.Request.OpenShop -> "OpenShop"
                        MainDesign.Request.OpenWallet -> "OpenWallet"
                        MainDesign.Request.OpenOrders -> "OpenOrders"
                        MainDesign.Request.OpenTicket -> "OpenTicket"
                        MainDesign.Request.OpenInvite -> "OpenInvite"
                        MainDesign.Request.OpenTraffic -> "OpenTraffic"
                        MainDesign.Request.OpenCheckIn -> "OpenCheckIn"
                        MainDesign.Request.OpenMore -> "OpenMore"
                        MainDesign.Request.OpenProxy -> "OpenProxy"
                        MainDesign.Request.OpenProfiles -> "OpenProfiles"
                        MainDesign.Request.OpenProviders -> "OpenProviders"
                        MainDesign.Request.OpenLogs -> "OpenLogs"
                        MainDesign.Request.OpenSettings -> "OpenSettings"
                        MainDesign.Request.OpenHelp -> "OpenHelp"
                        MainDesign.Request.OpenAbout -> "OpenAbout"
                        MainDesign.Request.OpenUpdate -> "OpenUpdate"
                        MainDesign.Request.OpenWebsite -> "OpenWebsite"
                        is MainDesign.Request.PayPendingOrder -> "PayPendingOrder"
                        else -> null
                    }
                    // A request runs when it has no key or when the same key was not accepted
                    // within the debounce window.
                    if (requestKey == null || !shouldSkipMainAction(requestKey)) {
                        when (it) {
                            MainDesign.Request.ToggleStatus -> {
                                // Acts as a toggle: a running service is stopped, otherwise
                                // startClash checks the profile and asks for any needed permission
                                // first.
                                if (clashRunning) stopClashService()
                                else startClash(design)
                            }
                            MainDesign.Request.OpenLogin -> startActivity(LoginActivity::class.intent)
                            MainDesign.Request.OpenShop -> startActivityOrLogin(ShopActivity.intent(this@MainActivity, ShopDesign.TAB_PLANS))
                            MainDesign.Request.OpenWallet -> startActivityOrLogin(WalletActivity::class.intent)
                            MainDesign.Request.OpenOrders -> startActivityOrLogin(ShopActivity.intent(this@MainActivity, ShopDesign.TAB_ORDERS))
                            MainDesign.Request.OpenTicket -> startActivityOrLogin(TicketListActivity::class.intent)
                            MainDesign.Request.OpenInvite -> startActivityOrLogin(InviteActivity::class.intent)
                            MainDesign.Request.OpenTraffic -> startActivityOrLogin(TrafficActivity::class.intent)
                            MainDesign.Request.OpenCheckIn -> startActivityOrLogin(CheckInActivity::class.intent)
                            MainDesign.Request.OpenMore -> design.showQuickActionsSheet()
                            MainDesign.Request.OpenProxy -> startActivity(ProxyActivity::class.intent)
                            MainDesign.Request.OpenProfiles -> startActivity(ProfilesActivity::class.intent)
                            MainDesign.Request.OpenProviders -> startActivity(ProvidersActivity::class.intent)
                            MainDesign.Request.OpenLogs -> {
                                // Chooses the live logcat screen when LogcatService reports it is
                                // running, and the saved-logs screen otherwise.
                                if (LogcatService.running)
                                    startActivity(LogcatActivity::class.intent)
                                else
                                    startActivity(LogsActivity::class.intent)
                            }
                            MainDesign.Request.OpenSettings -> startActivity(SettingsActivity::class.intent)
                            MainDesign.Request.OpenHelp -> openWebsite()
                            MainDesign.Request.OpenAbout -> startActivity(AboutActivity::class.intent)
                            MainDesign.Request.OpenUpdate -> startActivity(UpdateActivity::class.intent)
                            MainDesign.Request.OpenWebsite -> openWebsite()
                            MainDesign.Request.RefreshWebsitePing -> design.refreshWebsitePing()
                            is MainDesign.Request.PayPendingOrder -> handlePayPendingOrder(design, it.tradeNo)
                        }
                    }
                }
                // The ticker clause is only registered while Clash is running, so traffic is
                // polled once a second only then. The condition is checked again on every loop
                // pass.
                if (clashRunning)
                    ticker.onReceive {
                        fetchTraffic(design)
                    }
            }
        }
    }

    /**
     * Returns true when the same action key repeats within MAIN_ACTION_DEBOUNCE_MS of the last
     * accepted one. An accepted action, or any different key, resets the key and the time. For
     * example, two taps on OpenShop inside the window run only once, while OpenShop followed by
     * OpenWallet runs both. elapsedRealtime is used so that changes to the wall clock do not
     * affect the window.
     */
    private fun shouldSkipMainAction(actionKey: String): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (actionKey == lastMainActionKey && now - lastMainActionAt < MainActivityKt.MAIN_ACTION_DEBOUNCE_MS) {
            return true
        }
        lastMainActionKey = actionKey
        lastMainActionAt = now
        return false
    }

    /** The home screen offers to install an update once its package is downloaded. */
    private suspend fun mainDesignSetup(design: MainDesign) {
        AppUpdateManager.state.collect { state ->
            val downloaded = state.downloadState as? UpdateDownloadState.Completed
            // The prompt is shown only when an update exists and its download is Completed. The
            // version name comes from that completed download.
            design.setDownloadedUpdatePrompt(state.hasUpdate && downloaded != null, downloaded?.versionName)
        }
    }

    /**
     * Shows a toast before and after a forced refresh of the website ping. Any exception is turned
     * into a failure toast.
     */
    private suspend fun MainDesign.refreshWebsitePing() {
        showToast(R.string.refreshing_website, ToastDuration.Short)
        try {
            WebsitePinger.forceRefresh()
            showToast(R.string.website_ping_refreshed, ToastDuration.Short)
        } catch (e: Exception) {
            showToast(R.string.website_ping_failed, ToastDuration.Short)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The launcher is registered in onCreate, as the Activity Result API requires before
            // the activity starts. The result is ignored, so a denial only means notifications are
            // not shown.
            val launcher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> }
            // The notification permission is requested only on Android 13 and above, and only when
            // it is not already granted.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                launcher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // Warms the website latency cache in the background when it is stale, so a later
        // openWebsite can use the cached fastest URL at once.
        if (!WebsitePinger.isCacheValid()) {
            lifecycleScope.launch { WebsitePinger.warmUp() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any progress dialog still showing, so it does not outlive the activity window.
        progressDialog?.dismiss()
    }

    /**
     * Loads the payment methods and offers them for paying the pending order.
     */
    private suspend fun handlePayPendingOrder(design: MainDesign, tradeNo: String) {
        // A logged-out user goes to login instead of seeing payment choices.
        if (!authStore.isLoggedIn) {
            startActivity(LoginActivity::class.intent)
            return
        }
        showProgress(getString(R.string.loading))
        try {
            val baseUrl = authStore.baseUrl
            val client = V2boardClient(baseUrl)

            // Uses the stored auth data or a Bearer token, as chosen by resolveAuthHeader.
            val methods = client.getPaymentMethods(resolveAuthHeader() ?: authStore.authData)
            // The dialog is hidden before the choices are offered, so they are not shown under it.
            hideProgress()

            if (methods.isNotEmpty()) {
                // The payment choices are offered on the main thread because they show UI.
                withContext(Dispatchers.Main) {
                    payPendingOrderChoices(
                        methods = methods,
                        context = this@MainActivity,
                        design = design,
                        tradeNo = tradeNo
                    )
                }
            } else {
                design.showToast(R.string.shop_no_payment_methods, duration = ToastDuration.Long)
            }
        } catch (e: V2boardException) {
            hideProgress()
            design.showToast(e.message ?: getString(R.string.shop_error_generic), duration = ToastDuration.Long)
        } catch (e: Exception) {
            hideProgress()
            design.showToast("Error: ${e.message ?: e.toString()}", duration = ToastDuration.Long)
        }
    }

    /**
     * Checks out the pending order with the chosen payment method.
     */
    suspend fun processCheckout(design: MainDesign, tradeNo: String, methodId: Int) {
        showProgress(getString(R.string.shop_payment_redirect))
        try {
            val baseUrl = authStore.baseUrl
            val client = V2boardClient(baseUrl)

            val response = client.checkout(resolveAuthHeader() ?: authStore.authData, tradeNo, methodId)
            hideProgress()

            // Types 0 and 1 both carry a payment URL in data. Type -1 means the order is already
            // paid, and any other value is reported as an error.
            when (response.type) {
                0, 1 -> {
                    // Both types return a URL that should be opened in external browser
                    val paymentUrl = response.data
                    // A null or blank URL ends the checkout with a toast and opens no browser.
                    if (paymentUrl.isNullOrBlank()) {
                        design.showToast(
                            R.string.shop_invalid_payment_url,
                            duration = ToastDuration.Long,
                        )
                        return
                    }

                    // Open payment URL in external browser
                    openExternalBrowser(paymentUrl)
                }

                -1 -> {
                    // Already paid
                    design.showToast(
                        R.string.shop_payment_success,
                        duration = ToastDuration.Short
                    )
                    // Refreshes the home screen so the paid order no longer shows as pending.
                    fetch(design)
                }

                else -> {
                    // Unknown type - treat as error
                    design.showToast("Error: Unknown payment result type: ${response.type}", duration = ToastDuration.Long)
                }
            }
        } catch (e: V2boardException) {
            hideProgress()
            design.showToast(e.message ?: getString(R.string.shop_error_generic), duration = ToastDuration.Long)
        } catch (e: Exception) {
            hideProgress()
            design.showToast("Error: ${e.message ?: e.toString()}", duration = ToastDuration.Long)
        }
    }

    /**
     * Keeps at most one progress dialog: the previous one is dismissed before a new one is
     * created. The dialog cannot be cancelled, so it stays until hideProgress is called. The work
     * runs on Main because dialogs must be touched from the UI thread.
     */
    private suspend fun showProgress(message: String) {
        withContext(Dispatchers.Main) {
            progressDialog?.dismiss()
            progressDialog = ProgressDialog(this@MainActivity).apply {
                setMessage(message)
                setCancelable(false)
                show()
            }
        }
    }

    private suspend fun hideProgress() {
        withContext(Dispatchers.Main) {
            progressDialog?.dismiss()
            progressDialog = null
        }
    }

    /**
     * Pages that need an account open only when logged in; otherwise login opens instead.
     */
    private fun startActivityOrLogin(intent: android.content.Intent) {
        if (authStore.isLoggedIn) {
            startActivity(intent)
        } else {
            startActivity(LoginActivity::class.intent)
        }
    }

    private suspend fun startClash(design: MainDesign) {
        // The service is started only with an active profile that has been imported. Otherwise a
        // toast with a shortcut to the profiles screen is shown.
        val active = withProfile { fetchActiveProfile() }
        if (active == null || !active.imported) {
            design.showToast(R.string.no_profile_selected, ToastDuration.Long) {
                it.setAction(R.string.profiles) {
                    startActivity(ProfilesActivity::class.intent)
                }
            }
            return
        }

        // A null result ends here. A returned intent is launched first, and the service start is
        // tried again only if that screen returns RESULT_OK.
        val intent = startClashService() ?: return

        try {
            val result = startActivityForResult(
                ActivityResultContracts.StartActivityForResult(),
                intent
            )

            if (result.resultCode == RESULT_OK)
                startClashService()
        } catch (e: Exception) {
            // Any failure while launching that screen is shown as a VPN-start error.
            this.design?.showToast(R.string.unable_to_start_vpn, ToastDuration.Long)
        }
    }

    private suspend fun shouldNavigateToLogin(): Boolean {
        // A logged-in user never goes to login. Otherwise the profile side decides.
        if (authStore.isLoggedIn) return false
        return withProfile { shouldNavigateToLoginProfile() }
    }

    /**
     * Open the website in browser using latency-tested fastest URL.
     */
    private fun openWebsite() {
        // Try to use cached fastest URL first
        WebsitePinger.getCachedFastestUrl()?.let { cachedUrl ->
            try {
                val intent = android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(cachedUrl)
                )
                startActivity(intent)
                return
            } catch (e: Exception) {
                return
            }
        }

        // Fallback: measure latency then open
        lifecycleScope.launch {
            try {
                val fastestUrl = WebsitePinger.findAndCacheFastestUrl()
                val intent = android.content.Intent(
                    android.content.Intent.ACTION_VIEW,
                    android.net.Uri.parse(fastestUrl)
                )
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Runs on IO for the package lookup and the native call. It returns the app version and the
     * core version on two lines, with underscores in the core version turned into hyphens.
     */
    private suspend fun queryAppVersionName(): String = withContext(Dispatchers.IO) {
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        val coreVersion = Bridge.nativeCoreVersion().replace("_", "-")
        return@withContext "$versionName\n$coreVersion"
    }

    private suspend fun fetch(design: MainDesign) {
        // The running flag is set first, so the toggle is correct even if every call below fails.
        design.setClashRunning(clashRunning)

        val state = try {
            withClash { fetchClashState() }
        } catch (e: Exception) {
            // Cancellation is rethrown so that stopping the coroutine still works. Other failures
            // become null or empty defaults.
            if (e is CancellationException) throw e
            null
        }

        val providers = try {
            withClash { fetchProviders() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            emptyList()
        }

        // With no state, the mode falls back to Rule. With no providers, the providers entry is
        // reported as absent.
        design.setMode(state?.mode ?: TunnelState.Mode.Rule)
        design.setHasProviders(providers.isNotEmpty())

        val profileName = try {
            withProfile { fetchProfileName() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
        design.setProfileName(profileName)

        // Fetch user traffic info
        fetchUserInfo(design)
    }

    /**
     * A failed or null read leaves the last shown traffic value unchanged instead of clearing it.
     */
    private suspend fun fetchTraffic(design: MainDesign) {
        val forwarded = try {
            withClash { fetchForwarded() }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        } ?: return

        design.setForwarded(forwarded)
    }

    private suspend fun fetchUserInfo(design: MainDesign) {
        val authHeader = resolveAuthHeader()?.takeIf { it.isNotBlank() }
        // The user counts as logged in only when the store says so and a non-blank auth header
        // exists.
        design.setLoggedIn(authStore.isLoggedIn && authHeader != null)
        design.setLoginStateIssue(false)
        // With no usable session, every account field is reset to placeholders and no network call
        // is made.
        if (authHeader == null || !authStore.isLoggedIn) {
            design.setUserEmail(null)
            design.setTrafficInfo("--", "--", 0)
            design.setExpireDate("")
            design.setPendingOrder(false, null)
            design.setLoginStateIssue(false)
            return
        }
        design.setUserEmail(authStore.email)

        try {
            val baseUrl = authStore.baseUrl
            val client = V2boardClient(baseUrl)

            // Fetch subscribe info
            val subscribe = client.fetchUserSubscription(authHeader)
            // Used traffic is upload plus download. Progress is a percent capped at 100. For
            // example, 3 GiB used of 10 GiB gives 30, 12 GiB used of 10 GiB gives 100, and a total
            // of 0 gives 0 so there is no division by zero.
            val totalUsed = subscribe.upload + subscribe.download
            val total = subscribe.transferEnable
            val progress = if (total > 0) {
                (100 * (totalUsed.toDouble() / total)).toInt().coerceAtMost(100)
            } else 0

            design.setTrafficInfo(
                totalUsed.formatBytes(),
                total.formatBytes(),
                progress
            )
            val expiredAt = subscribe.expiredAt
            // expiredAt is in seconds, so it is multiplied by 1000 for Date. A null or
            // non-positive value is shown as never expiring.
            val expiresText = if (expiredAt != null && expiredAt > 0) {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val dateStr = sdf.format(Date(expiredAt * 1000))
                getString(R.string.main_expires, dateStr)
            } else {
                getString(R.string.traffic_never_expires)
            }
            design.setExpireDate(expiresText)

            // Fetch shop orders to detect awaiting-payment status
            val ordersOk = fetchPendingOrders(design, client, authHeader)
            // A failed order fetch marks the login state as having an issue, while the traffic and
            // expiry already shown are kept.
            if (!ordersOk) {
                design.setLoginStateIssue(true)
            }
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Any other failure clears traffic, expiry and pending order, and flags a login-state
            // issue.
            design.setTrafficInfo("--", "--", 0)
            design.setExpireDate("")
            design.setPendingOrder(false, null)
            design.setLoginStateIssue(true)
        }
    }

    /**
     * Prefers the stored auth data as it is. Otherwise it builds "Bearer " plus the trimmed token.
     * It returns null when both are blank.
     */
    private fun resolveAuthHeader(): String? {
        val authData = authStore.authData.trim()
        if (authData.isNotBlank()) return authData
        val token = authStore.token.trim()
        if (token.isNotBlank()) return "Bearer $token"
        return null
    }

    /**
     * Returns true when the orders were read, whether or not one is pending, and false on any
     * failure except cancellation, which is rethrown.
     */
    private suspend fun fetchPendingOrders(design: MainDesign, client: V2boardClient, authHeader: String): Boolean {
        return try {
            val orders = client.fetchOrders(authHeader)
            // Only the first order with status 0 is shown as pending.
            val pendingOrder = orders.find { it.status == 0 }
            if (pendingOrder != null) {
                // totalAmount is in hundredths, so 1999 is shown as "¥19.99".
                val amount = "¥" + String.format("%.2f", pendingOrder.totalAmount / 100.0)
                design.setPendingOrder(true, amount, pendingOrder.tradeNo)
            } else {
                design.setPendingOrder(false, null, null)
            }
            true
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            design.setPendingOrder(false, null, null)
            false
        }
    }
}
