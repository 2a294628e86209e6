/*
 * Runs AccountActivity against the local panel that the ClashTest base class provides. Tests
 * either sign in the seeded user or log that user in from other devices over raw HTTP with chosen
 * user agents, so the device list has entries. The tests cover base URL editing in developer mode,
 * listing and removing devices, the remove-all password check, password changes with their local
 * and server checks, gift card redemption and logout. Outcomes are checked both on screen and on
 * the server, through a separate V2boardClient on the same panel.
 */
package com.github.evtavio.clash

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.service.importProfile
import com.github.evtavio.clash.service.profile
import com.github.evtavio.clash.service.subscriptionUrl
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AuthStore
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountActivityTest : ClashTest() {
    /**
     * Reads server state on its own, apart from whatever the activity has loaded.
     */
    private val client = V2boardClient(panel.baseUrl())

    private fun start(): AccountActivity =
        Robolectric.buildActivity(AccountActivity::class.java).setup().visible().get()

    private val AccountActivity.screen: View get() = window.decorView

    /** The account screen of the seeded user, once it shows the email. */
    private fun signedIn(): AccountActivity {
        panel.signIn(app)
        return start().also { activity -> waitFor { activity.screen.shows("demo@gmail.com") } }
    }

    /** Logs in from another device, named by its user agent; its auth data. */
    private fun loginFrom(userAgent: String, password: String = "demo-pass-1"): String {
        val connection = URL(panel.baseUrl() + "/api/v1/passport/auth/login").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("User-Agent", userAgent)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"email":"demo@gmail.com","password":"$password"}""".toByteArray()) }
        val body = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        return JSONObject(body).getJSONObject("data").getString("auth_data")
    }

    /**
     * runBlocking bridges the suspend client call into the plain test thread.
     */
    private fun sessions(authData: String) = runBlocking { client.fetchActiveSessions(authData) }

    @Test
    fun showsTheEmailAndInDeveloperModeEditsTheBaseUrl() {
        // The screen has exactly one EditText, and it is shown here, so the signed-in state has
        // developer mode on.
        val screen = signedIn().screen
        val baseUrl = screen.allViews().filterIsInstance<EditText>().single()
        assertTrue(baseUrl.isShown)
        assertEquals(panel.baseUrl(), baseUrl.text.toString())

        // Whatever is typed is stored as it stands, with no check that the address answers.
        baseUrl.setText("http://127.0.0.1:1")
        waitFor { AuthStore(app).baseUrl == "http://127.0.0.1:1" }

        // out of developer mode the field is hidden and nothing typed is kept
        AuthStore(app).apply { developerMode = false; this.baseUrl = panel.baseUrl() }
        val plain = start().screen
        waitFor { plain.shows("demo@gmail.com") }
        val hidden = plain.allViews().filterIsInstance<EditText>().single()
        assertFalse(hidden.isShown)
        // Text typed into the hidden field must leave the stored base URL unchanged.
        hidden.setText("http://127.0.0.1:2")
        // requests are handled in turn: once the refresh shows the new device, the text was seen
        loginFrom("Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X)")
        plain.tap(app.getString(R.string.login_devices_refresh))
        waitFor { plain.shows("iOS") }
        assertEquals(panel.baseUrl(), AuthStore(app).baseUrl)
    }

    @Test
    fun listsDevicesMarksThisOneRemovesAnotherAndRefreshes() {
        // The panel now has two sessions: this app's own and one with an iPhone user agent, which
        // the list shows as iOS.
        val auth = panel.signIn(app)
        loginFrom("Mozilla/5.0 (iPhone; CPU iPhone OS 17_0 like Mac OS X)")
        val screen = start().screen
        waitFor { screen.shows("iOS") }
        // this device (the app's own client) is marked and has no remove button
        assertTrue(screen.shows("Browser"))
        assertTrue(screen.shows(app.getString(R.string.login_device_current)))
        val removeButtons = { screen.allViews().filter { it.id == R.id.remove_button && it.isShown }.toList() }
        // Only the other device has a visible remove button.
        assertEquals(1, removeButtons().size)

        removeButtons().single().performClick()
        shownDialog<AlertDialog>().press(DialogInterface.BUTTON_POSITIVE)
        waitFor { !screen.shows("iOS") }
        // After the removal the panel keeps only this app's session.
        assertEquals(1, sessions(auth.authData).size)

        // A new login appears only after a refresh, which shows the list is not updated by itself.
        loginFrom("Mozilla/5.0 (Windows NT 10.0; Win64; x64)")
        screen.tap(app.getString(R.string.login_devices_refresh))
        waitFor { screen.shows("Windows") }
    }

    @Test
    fun removesAllOtherDevicesOnlyWithThePassword() {
        // With two more logins there are three sessions: this app's, Android and macOS.
        val auth = panel.signIn(app)
        loginFrom("Mozilla/5.0 (Linux; Android 14)")
        loginFrom("Mozilla/5.0 (Macintosh; Intel Mac OS X 14_0)")
        val screen = start().screen
        waitFor { screen.shows("macOS") }
        assertTrue(screen.shows("Android"))

        screen.tap(app.getString(R.string.login_devices_remove_all))
        shownDialog<AlertDialog>().submit("wrong-pass-1")
        waitFor { screen.shows(app.getString(R.string.login_devices_remove_all_password_wrong)) }
        // A wrong password removes nothing, so all three sessions remain.
        assertEquals(3, sessions(auth.authData).size)

        screen.tap(app.getString(R.string.login_devices_remove_all))
        shownDialog<AlertDialog>().submit("demo-pass-1")
        // the password check logs in once more: that session goes too
        waitFor { screen.shows("Removed 3 devices") }
        assertFalse(screen.shows("macOS"))
        // Android, macOS and the session the password check created are removed: three in all,
        // leaving only this app's.
        assertEquals(1, sessions(auth.authData).size)
    }

    @Test
    fun changesThePassword() {
        val screen = signedIn().screen
        screen.tap(app.getString(R.string.account_change_password))
        shownDialog<AlertDialog>().submit("demo-pass-1", "new-pass-22", "new-pass-22")
        waitFor { screen.shows(app.getString(R.string.account_password_changed)) }
        // The login with the new password throws if the change did not take.
        runBlocking { client.login("demo@gmail.com", "new-pass-22") }
    }

    @Test
    fun passwordChecksAndThePanelsRefusal() {
        val activity = signedIn()
        val screen = activity.screen
        screen.tap(app.getString(R.string.account_change_password))
        val change = shownDialog<AlertDialog>()
        val (old, new, confirm) = change.fields()
        // Clears every error before each submit, so the field returned is the one this attempt
        // flagged, or null if none was flagged.
        fun attempt(vararg texts: String): EditText? {
            listOf(old, new, confirm).forEach { it.error = null }
            change.submit(*texts)
            return listOf(old, new, confirm).firstOrNull { it.error != null }
        }
        // Checks run in field order: an empty old password, a five-letter new one and a mismatched
        // confirmation each flag their own field, and the dialog stays open.
        assertEquals(old, attempt("", "new-pass-22", "new-pass-22"))
        assertEquals(new, attempt("demo-pass-1", "short", "short"))
        assertEquals(confirm, attempt("demo-pass-1", "new-pass-22", "new-pass-23"))
        assertTrue(change.isShowing)

        // six characters pass here; the panel asks for eight, and a wrong old password is refused
        assertNull(attempt("demo-pass-1", "six-ch", "six-ch"))
        // "six-ch" has six characters and passes the screen's check, while "short" has five and
        // fails, so the screen's minimum length is six. The panel's refusal is then shown as the
        // snackbar text.
        activity.assertSnackbar("HTTP 400: The password must be at least 8 characters")
        screen.tap(app.getString(R.string.account_change_password))
        shownDialog<AlertDialog>().submit("wrong-pass-1", "new-pass-22", "new-pass-22")
        activity.assertSnackbar("HTTP 400: The old password is wrong")
    }

    @Test
    fun redeemsGiftCardsOfEveryKind() {
        val activity = signedIn()
        val screen = activity.screen
        // Each code must yield its own message, formatted with the value the test expects: 20.0
        // for the balance, 30 days, 10 GB, a plain reset, and 30 for the plan.
        val messages = listOf(
            "GIFT-BALANCE" to app.getString(R.string.gift_card_success_balance, 20.0),
            "GIFT-30DAYS" to app.getString(R.string.gift_card_success_time, 30),
            "GIFT-10GB" to app.getString(R.string.gift_card_success_traffic, 10),
            "GIFT-RESET" to app.getString(R.string.gift_card_success_reset),
            "GIFT-STANDARD" to app.getString(R.string.gift_card_success_plan, 30),
        )
        // The dialog closes after each submit, so every code reopens it from the screen.
        for ((code, message) in messages) {
            screen.tap(app.getString(R.string.gift_card_redeem))
            shownDialog<AlertDialog>().submit(code)
            activity.assertSnackbar(message)
        }
    }

    @Test
    fun giftCardCodeMustBeGivenAndKnown() {
        val screen = signedIn().screen
        screen.tap(app.getString(R.string.gift_card_redeem))
        val redeem = shownDialog<AlertDialog>()
        val code = redeem.fields().single()
        // A code of only spaces counts as missing: the field shows an error and the dialog stays
        // open.
        code.setText("   ")
        redeem.press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.gift_card_code_required), code.error)
        assertTrue(redeem.isShowing)

        code.setText("NO-SUCH-CARD")
        redeem.press(DialogInterface.BUTTON_POSITIVE)
        waitFor { screen.shows("HTTP 400: Invalid gift card") }
    }

    @Test
    fun logsOutAfterConfirmingAndDeletesTheSubscriptionProfile() {
        // A subscription profile is imported and tied to the login, so the logout test can check
        // that the profile is deleted.
        val auth = panel.signIn(app)
        val uuid = app.importProfile(panel.subscriptionUrl(), "Subscription")
        auth.subscriptionProfile = uuid
        val activity = start()
        waitFor { activity.screen.shows("demo@gmail.com") }

        activity.screen.tap(app.getString(R.string.logout))
        // Cancelling keeps the login.
        val cancelled = shownDialog<AlertDialog>().apply { press(DialogInterface.BUTTON_NEGATIVE) }
        waitFor { !cancelled.isShowing }
        assertTrue(AuthStore(app).isLoggedIn)

        activity.screen.tap(app.getString(R.string.logout))
        shownDialog<AlertDialog>().press(DialogInterface.BUTTON_POSITIVE)
        // Confirming finishes the activity. It also clears the login and the subscription link,
        // and deletes the imported profile.
        waitFor { activity.isFinishing }
        assertFalse(AuthStore(app).isLoggedIn)
        assertNull(AuthStore(app).subscriptionProfile)
        assertNull(app.profile(uuid))
    }
}
