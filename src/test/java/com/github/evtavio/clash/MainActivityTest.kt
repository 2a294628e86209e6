/*
 * Drives MainActivity, the home screen. The tests cover the onboarding and login gates, a
 * dashboard filled from the panel account, the VPN toggle with its consent step, paying a pending
 * order, each entry and the quick-actions sheet, the dropping of repeated taps, and the update
 * offer. home() builds a visible activity and keeps its controller, so a test can replay lifecycle
 * steps later. tap() clicks the view with the given text, then settle() waits until
 * design.requests is empty and idles the main looper. The launched screen is read from the next
 * started intent, and idleFor advances the looper clock past the 600 ms window in which a repeated
 * tap is dropped.
 */
package com.github.evtavio.clash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.util.formatBytes
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.service.TunService
import com.github.evtavio.clash.service.drive
import com.github.evtavio.clash.service.importActiveProfile
import com.github.evtavio.clash.service.subscriptionUrl
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AppStore
import com.github.evtavio.clash.store.AuthStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.LinearProgressIndicator
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ClashTest() {
    /**
     * Without this flag the start goes to onboarding, as the first test shows.
     */
    private fun seenOnboarding() {
        AppStore(app).hasSeenOnboarding = true
    }

    private fun signIn(): AuthStore = panel.signIn(app)

    /**
     * Creates an order for the given plan with the month_price period and returns the String that
     * drive yields; the tests use it as the trade number.
     */
    private fun order(planId: Int, auth: AuthStore): String =
        drive { V2boardClient(panel.baseUrl()).createOrder(auth.authData, planId, "month_price") }

    private lateinit var controller: ActivityController<MainActivity>

    /** The home screen, started as the launcher is (past onboarding). */
    private fun home(): MainActivity {
        // (granted, so the start asks for nothing)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup().visible()
        val activity = controller.get()
        // design can still be null right after setup, so no screen checks run until it is set.
        waitFor { activity.design != null }
        return activity
    }

    /**
     * Moves the main looper's clock forward by ms and runs the tasks that come due, for example to
     * pass the 600 ms window in which a repeated tap is dropped.
     */
    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun Activity.shows(text: String) = window.decorView.shows(text)

    /**
     * Returns the first visible text that starts with the prefix, or null if there is none.
     */
    private fun Activity.textOf(prefix: String): String? = window.decorView.texts().firstOrNull { it.startsWith(prefix) }

    /** Taps, then lets the screen take the request it sent. */
    private fun MainActivity.tap(text: String) {
        window.decorView.tap(text)
        settle()
    }

    private fun MainActivity.settle() {
        // Waits until the screen has taken every queued request, then runs whatever that posted to
        // the main thread.
        waitFor { design!!.requests.isEmpty }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Activity.started(): Intent? = shadowOf(this).nextStartedActivity

    /**
     * The simple class name of the next started screen, or null when nothing was started.
     */
    private fun Activity.startedScreen(): String? = started()?.component?.className?.substringAfterLast('.')

    @Test
    fun aFreshInstallGoesToOnboardingFirst() {
        // With no onboarding flag, the activity finishes and opens OnboardingActivity.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { activity.isFinishing }
        assertEquals("OnboardingActivity", activity.startedScreen())
    }

    @Test
    fun theLoginGateAndTheLoginGatedEntries() {
        seenOnboarding()
        // nobody logged in and nothing to run: straight to Login
        val gated = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { gated.isFinishing }
        assertEquals("LoginActivity", gated.startedScreen())

        // with an imported profile the home screen shows, offering Login; the panel's entries ask for it
        app.importActiveProfile(panel.subscriptionUrl())
        val activity = home()
        waitFor { activity.shows("Subscription") }
        assertFalse(activity.isFinishing)
        // Logged out, the traffic line with its "--" placeholder is absent.
        assertFalse(activity.shows("Used --"))
        // Each listed entry leads to LoginActivity; the entry name is passed as the assertion
        // message.
        for (entry in listOf("Log in", "Shop", "Wallet", "Traffic", "Tickets", "Orders", "Invite", "Check in")) {
            activity.tap(entry)
            assertEquals(entry, "LoginActivity", activity.startedScreen())
        }
        // Profiles is not gated and opens directly.
        activity.tap("Profiles")
        assertEquals("ProfilesActivity", activity.startedScreen())
    }

    @Test
    fun theDashboardShowsTheAccountFromThePanelAndRefreshesOnStart() {
        seenOnboarding()
        val auth = signIn()
        val tradeNo = order(2, auth)
        app.importActiveProfile(panel.subscriptionUrl())
        val activity = home()
        waitFor { activity.shows("demo@gmail.com") }
        // Plan 2's order shows as an amount of ¥10.00 on the dashboard.
        waitFor { activity.shows("Amount: ¥10.00") }

        val subscription = drive { V2boardClient(panel.baseUrl()).fetchUserSubscription(auth.authData) }
        // Used traffic is upload plus download, formatted the same way the screen formats it.
        val used = subscription.upload + subscription.download
        assertEquals("Used ${formatBytes(used)}", activity.textOf("Used "))
        assertEquals("Total 200.00 GB", activity.textOf("Total "))
        // The bar shows a whole percentage of the transfer allowance; for example, 50 GB used of
        // 200 GB gives 100 * 50 / 200 = 25.
        assertEquals((100 * used / subscription.transferEnable).toInt(),
            activity.findViewById<LinearProgressIndicator>(R.id.traffic_progress).progress)
        assertTrue(activity.textOf("Expires ")!!.matches(Regex("Expires \\d{4}-\\d{2}-\\d{2}")))
        assertTrue(activity.shows("Subscription"))
        assertTrue(activity.shows("Stopped"))
        assertTrue(activity.shows("Tap to start"))
        assertFalse(activity.shows("Log in"))
        assertFalse(activity.shows(activity.getString(R.string.login_state_issue_title)))

        // paid elsewhere: coming back to the screen clears the order
        panel.markPaid(tradeNo)
        // Replays a leave-and-return, so the start refresh fetches again and finds the order paid.
        controller.pause().stop().restart().start().resume()
        waitFor { !activity.shows("Amount: ¥10.00") }
        assertFalse(activity.shows("Pay now"))
    }

    @Test
    fun anUnreachablePanelShowsTheLoginStateIssue() {
        seenOnboarding()
        signIn()
        // The panel is stopped after sign-in, so the stored login is kept but the account cannot
        // be fetched.
        panel.stop()
        val activity = home()
        waitFor { activity.shows(activity.getString(R.string.login_state_issue_title)) }
        // The traffic line falls back to its "--" placeholder, and the issue row leads to
        // LoginActivity.
        assertTrue(activity.shows("Used --"))
        activity.tap(activity.getString(R.string.login_state_issue_title))
        assertEquals("LoginActivity", activity.startedScreen())
    }

    @Test
    fun togglingTheVpnAsksForAProfileThenConsentRunsAndStops() {
        seenOnboarding()
        signIn()
        val activity = home()
        waitFor { activity.shows("demo@gmail.com") }

        // no profile: a snackbar that opens Profiles
        activity.tap("Tap to start")
        // Without a profile the toggle starts nothing and shows a snackbar instead; its Profiles
        // action opens ProfilesActivity.
        waitFor { activity.snackbarText() == activity.getString(R.string.no_profile_selected) }
        val action = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)
        assertEquals("Profiles", action.text.toString())
        action.performClick()
        assertEquals("ProfilesActivity", activity.startedScreen())

        app.importActiveProfile(panel.subscriptionUrl())
        // Moves past the 600 ms window so the second tap on the same toggle is not dropped.
        idleFor(600)
        activity.tap("Tap to start")
        // The first start asks for VPN consent through an activity for result.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val consent = shadowOf(activity).nextStartedActivityForResult
        // A null prepare result makes later checks treat consent as already given, while the
        // captured request is answered with RESULT_OK.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        // consented: the VPN is started (binding ProfileService counts as a start too)
        var intent: Intent? = null
        waitFor {
            intent = generateSequence { shadowOf(app).nextStartedService }
                .firstOrNull { it.component!!.className == TunService::class.java.name }
            intent != null
        }
        // Built by hand from the recorded intent and stored in vpn, so the service actually runs.
        val service = Robolectric.buildService(TunService::class.java, intent).create().also { vpn = it }
        waitFor { activity.shows("Running") }
        assertTrue(activity.shows("Rule"))
        // the ticker polls what the core forwarded (nothing passes through the stand-in core)
        idleFor(1000)
        waitFor { activity.shows("0 B forwarded") }
        activity.tap("Mode")
        assertEquals("ProxyActivity", activity.startedScreen())

        // Moves past the 600 ms window before the stop tap.
        idleFor(600)
        activity.tap("Running")
        // Stopping goes through stopSelf; destroy() and clearing vpn then end the service the test
        // built.
        waitFor { shadowOf(service.get()).isStoppedBySelf }
        service.destroy()
        vpn = null
        waitFor { activity.shows("Stopped") }
        assertTrue(activity.shows("Tap to start"))
        assertFalse(activity.clashRunning)
    }

    private fun payPendingOrder(activity: MainActivity, method: String) {
        activity.tap("Pay now")
        val dialog = shownDialog<AlertDialog>()
        // The Pay now dialog must offer exactly two methods, in this order; the chosen one is
        // clicked by its index.
        val items = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        assertEquals(listOf("Wallet QR", "Card"), items)
        shadowOf(dialog.listView).performItemClick(items.indexOf(method))
    }

    @Test
    fun payingThePendingOrderOpensThePaymentPage() {
        seenOnboarding()
        val tradeNo = order(2, signIn())
        val activity = home()
        waitFor { activity.shows("Amount: ¥10.00") }
        payPendingOrder(activity, "Card")
        val browse = activity.nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, browse.action)
        // Paying by card opens the panel's pay page for this trade number in a browser.
        assertEquals("${panel.baseUrl()}/pay/$tradeNo", browse.dataString)
    }

    @Test
    fun anOrderTheBalanceCoversIsReportedPaidAndGoes() {
        seenOnboarding()
        order(1, signIn())
        val activity = home()
        // Plan 1's order has an amount of ¥0.00, which the balance covers.
        waitFor { activity.shows("Amount: ¥0.00") }
        payPendingOrder(activity, "Wallet QR")
        waitFor { activity.snackbarText() == activity.getString(R.string.shop_payment_success) }
        waitFor { !activity.shows("Pay now") }
        // A balance payment opens no page; it only reports success and removes the order.
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun theWebsiteOpensTheFastestHostAndALongPressMeasuresAgain() {
        seenOnboarding()
        signIn()
        val activity = home()
        val website = activity.findViewById<View>(R.id.website_button)
        // no placeholder host answers: one of them is taken
        website.performClick()
        val browse = activity.nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, browse.action)
        // With no host answering, the website button still opens one of its hosts.
        assertEquals("https://www.example.invalid", browse.dataString)

        website.performLongClick()
        // A long press only measures again and reports that in a snackbar; it starts nothing.
        activity.assertSnackbar(activity.getString(R.string.website_ping_refreshed))
        assertNull(shadowOf(activity).peekNextStartedActivity())
    }

    @Test
    fun everyEntryAndTheQuickActionsSheetReachTheirScreens() {
        seenOnboarding()
        signIn()
        val activity = home()
        waitFor { activity.shows("demo@gmail.com") }
        // Checks the next screen and, when given, its initial_tab extra (-1 if the extra is
        // missing), then moves past the 600 ms window so the next tap is not dropped.
        fun reaches(screen: String, tab: Int? = null) {
            val intent = activity.started()!!
            assertEquals(screen, intent.component!!.className.substringAfterLast('.'))
            if (tab != null) assertEquals(tab, intent.getIntExtra("initial_tab", -1))
            idleFor(600)
        }
        // Shop and Orders both open ShopActivity, on tabs 0 and 1.
        val home = mapOf(
            "Shop" to "ShopActivity", "Wallet" to "WalletActivity", "Traffic" to "TrafficActivity",
            "Tickets" to "TicketListActivity", "Orders" to "ShopActivity", "Invite" to "InviteActivity",
            "Check in" to "CheckInActivity", "Profiles" to "ProfilesActivity", "Logs" to "LogsActivity",
            "Settings" to "SettingsActivity", "About" to "AboutActivity",
        )
        for ((entry, screen) in home) {
            activity.tap(entry)
            reaches(screen, mapOf("Shop" to 0, "Orders" to 1)[entry])
        }
        // Tapping the account's email opens TrafficActivity.
        activity.tap("demo@gmail.com")
        reaches("TrafficActivity")
        val settingsButton = ArrayList<View>()
        // The settings button is found by its content description rather than its text, and
        // single() requires exactly one such view.
        activity.window.decorView.findViewsWithText(settingsButton, "Settings", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        settingsButton.single().performClick()
        // performClick bypasses tap(), so settle() is called here by hand.
        activity.settle()
        reaches("SettingsActivity")

        val sheetEntries = listOf("Shop", "Wallet", "Traffic", "Tickets", "Orders", "Invite", "Check in",
            "Profiles", "Logs", "Settings", "About")
        // Each pass opens the sheet again with More, taps the entry inside the sheet's own window,
        // and checks that the sheet was dismissed.
        for (entry in sheetEntries) {
            activity.tap("More")
            val sheet = shownDialog<BottomSheetDialog>()
            sheet.window!!.decorView.tap(entry)
            activity.settle()
            assertFalse(sheet.isShowing)
            reaches(home.getValue(entry), mapOf("Shop" to 0, "Orders" to 1)[entry])
        }
        // while the log is being recorded, Logs shows the recording
        val recording = Robolectric.buildService(LogcatService::class.java).create()
        activity.tap("Logs")
        reaches("LogcatActivity")
        recording.destroy()

        // Help opens the website
        activity.tap("More")
        shownDialog<BottomSheetDialog>().window!!.decorView.tap("Help")
        assertEquals(Intent.ACTION_VIEW, activity.nextStartedActivity().action)
    }

    @Test
    fun theSameTapWithin600MsIsDropped() {
        seenOnboarding()
        signIn()
        val activity = home()
        activity.tap("Wallet")
        assertEquals("WalletActivity", activity.startedScreen())
        // The same entry again within 600 ms starts nothing.
        activity.tap("Wallet")
        assertNull(activity.started())
        // another entry in between lets it through
        activity.tap("Invite")
        assertEquals("InviteActivity", activity.startedScreen())
        // Wallet goes through because the last tap was Invite.
        activity.tap("Wallet")
        assertEquals("WalletActivity", activity.startedScreen())
        // Once 600 ms have passed, the same entry is accepted again.
        idleFor(600)
        activity.tap("Wallet")
        assertEquals("WalletActivity", activity.startedScreen())
    }

    @Test
    fun aDownloadedUpdateIsOfferedOnTheHomeScreen() {
        seenOnboarding()
        signIn()
        // as a new process: the start checks once and downloads what it finds
        resetAppUpdateManager()
        val activity = home()
        // Waits for the download notice; tapping the ready-update title then opens UpdateActivity.
        waitFor { activity.shows("Version 0.0.62 has been downloaded. Tap to install.") }
        activity.tap(activity.getString(R.string.main_update_ready_title))
        assertEquals("UpdateActivity", activity.startedScreen())
    }
}
