/*
 * Drives LoginActivity under Robolectric against the test panel and checks what a login leaves
 * behind. Most tests point AuthStore at the panel's base URL before the screen is built, so the
 * base-URL field stays hidden. The tests fill the fields with logIn, then judge the outcome in
 * three places: the next started intent, the stored AuthStore values, and the profiles read back
 * through drive and withProfile. Failures are checked through the status text, the snackbar, the
 * cleared password and the restored button and progress views.
 */
package com.github.evtavio.clash

import android.view.View
import android.widget.TextView
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.service.drive
import com.github.evtavio.clash.service.subscriptionUrl
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.withProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : ClashTest() {
    /**
     * setup() takes the activity through create, start and resume, and idle() runs before the
     * activity is returned, so no test touches views in a half-built state.
     */
    private fun start(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java).setup().get().also { idle() }

    /**
     * Sets the text straight on the TextViews with no key events, so only the click runs the
     * screen's validation and request.
     */
    private fun LoginActivity.logIn(email: String, password: String) {
        findViewById<TextView>(R.id.email_edit).text = email
        findViewById<TextView>(R.id.password_edit).text = password
        findViewById<View>(R.id.login_button).performClick()
    }

    /**
     * Despite its name, this only asserts: the next started intent must name MainActivity, and the
     * login screen must be finishing. The !! fails if that intent carries no component.
     */
    private fun LoginActivity.waitForHome() {
        assertEquals(MainActivity::class.java.name, nextStartedActivity().component!!.className)
        assertTrue(isFinishing)
    }

    @Test
    fun logsInStoresTheAccountImportsTheSubscriptionAndOpensHome() {
        AuthStore(app).baseUrl = panel.baseUrl()
        val activity = start()
        // Because the base URL was stored before start, the developer base-URL field stays GONE.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.input_base_url).visibility)

        activity.logIn("demo@gmail.com", "demo-pass-1")
        activity.waitForHome()

        val auth = AuthStore(app)
        // Both the email and the password are kept in AuthStore after a successful login.
        assertEquals(listOf("demo@gmail.com", "demo-pass-1"), listOf(auth.email, auth.password))
        // A separate client uses the stored authData to fetch the user, which proves the saved
        // credentials are accepted by the panel.
        assertEquals("demo@gmail.com", runBlocking { V2boardClient(auth.baseUrl).fetchUserInfo(auth.authData).email })
        // The !! makes the test fail if the login left no active profile.
        val active = drive { app.withProfile { queryActive() } }!!
        assertEquals(auth.subscriptionProfile, active.uuid)
        assertTrue(active.imported && !active.pending)
        assertEquals(panel.subscriptionUrl(), active.source)
        // The subscription URL carries the same token that AuthStore holds.
        assertTrue(active.source.endsWith("token=" + auth.token))
        // The refresh interval is in milliseconds, so 24 * 3600_000 = 86,400,000 ms is one day.
        assertEquals(listOf("Subscription", 24 * 3600_000L), listOf(active.name, active.interval))
    }

    @Test
    fun loggingInAgainUpdatesTheSameProfile() {
        AuthStore(app).baseUrl = panel.baseUrl()
        start().apply { logIn("demo@gmail.com", "demo-pass-1") }.waitForHome()
        val first = AuthStore(app).subscriptionProfile

        // A second start fills both fields from AuthStore, so a plain click logs in again without
        // any typing.
        val again = start()
        assertEquals("demo@gmail.com", again.text(R.id.email_edit))
        assertEquals("demo-pass-1", again.text(R.id.password_edit))
        again.findViewById<View>(R.id.login_button).performClick()
        again.waitForHome()

        // Logging in again must reuse the same profile uuid, and queryAll must return only that
        // one profile, not a second import.
        assertEquals(first, AuthStore(app).subscriptionProfile)
        assertEquals(listOf(first), drive { app.withProfile { queryAll().map { it.uuid } } })
    }

    @Test
    fun aWrongPasswordShowsThePanelsMessage() {
        AuthStore(app).baseUrl = panel.baseUrl()
        val activity = start()

        activity.logIn("demo@gmail.com", "wrong-pass-1")

        // Polls until the panel's error reaches the status line, since the request completes
        // asynchronously.
        waitFor { activity.text(R.id.login_status).startsWith("HTTP") }
        assertEquals("HTTP 400: Incorrect email or password", activity.text(R.id.login_status))
        activity.assertSnackbar("HTTP 400: Incorrect email or password")
        // A rejected login clears only the password, and the button and progress bar return to
        // their idle state.
        assertEquals("", activity.text(R.id.password_edit))
        assertTrue(activity.findViewById<View>(R.id.login_button).isEnabled)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.login_progress).visibility)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(AuthStore(app).isLoggedIn)
    }

    @Test
    fun refusesABadEmailOrAShortPasswordWithoutLoggingIn() {
        AuthStore(app).baseUrl = panel.baseUrl()
        val activity = start()
        val invalid = app.getString(R.string.login_input_invalid)

        // An address without a dot in its domain is refused before any request, and the password
        // is left in place.
        activity.logIn("demo@gmail", "demo-pass-1")
        activity.assertSnackbar(invalid)
        assertEquals("demo-pass-1", activity.text(R.id.password_edit))

        // A seven-character password is refused too, but this time the password field is cleared.
        activity.logIn("demo@gmail.com", "demo-pa")
        activity.assertSnackbar(invalid)
        assertEquals("", activity.text(R.id.password_edit))

        // The status text still reads idle, which shows that neither attempt reached the panel.
        assertEquals(app.getString(R.string.login_status_idle), activity.text(R.id.login_status))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(AuthStore(app).isLoggedIn)
    }

    @Test
    fun holdingTheTipsTenSecondsShowsTheBaseUrlFieldWhoseUrlIsUsedAndStored() {
        // No base URL is stored here, so the field only appears after developer mode is switched
        // on.
        val activity = start()
        val field = activity.findViewById<View>(R.id.input_base_url)
        val tips = activity.findViewById<View>(R.id.login_tips)

        // A hold of 9 is not enough; the next hold, of 10, shows the field and sets developerMode
        // in AuthStore.
        activity.hold(tips, 9)
        assertEquals(View.GONE, field.visibility)
        assertFalse(AuthStore(app).developerMode)

        activity.hold(tips, 10)
        assertEquals(View.VISIBLE, field.visibility)
        assertTrue(AuthStore(app).developerMode)
        activity.assertSnackbar(app.getString(R.string.developer_mode_enabled))

        activity.findViewById<TextView>(R.id.base_url_edit).text = " ${panel.baseUrl()}/ "
        activity.logIn("demo@gmail.com", "demo-pass-1")
        activity.waitForHome()
        assertEquals(panel.baseUrl(), AuthStore(app).baseUrl)
        assertTrue(AuthStore(app).isLoggedIn)
    }

    @Test
    fun goesToRegisterAndBack() {
        AuthStore(app).baseUrl = panel.baseUrl()
        val login = start()

        login.findViewById<View>(R.id.register_button).performClick()
        idle()
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, intent.component!!.className)
        val register = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        idle()
        // The register screen's login link only finishes the register screen, so the login screen
        // it came from stays open.
        register.findViewById<View>(R.id.go_to_login_button).performClick()
        idle()
        assertTrue(register.isFinishing)
        assertFalse(login.isFinishing)

        // The back button is what closes the login screen.
        login.findViewById<View>(R.id.back_button).performClick()
        idle()
        assertTrue(login.isFinishing)
    }
}
