/*
 * Tests the registration screen against the panel. Before each test, developer mode is turned on
 * and the base URL is set to the panel. start waits until the email verification row is visible, a
 * sign that the panel's settings have been read. fill writes all five inputs at once.
 * registeredUsers logs in as the demo account and reads the panel's registered count, which shows
 * whether an invite code counted. The tests cover a full sign-up, refused inputs, repeated failed
 * imports, the website link and the hidden developer-mode gesture.
 */
package com.github.evtavio.clash

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.net.V2boardClient
import com.github.evtavio.clash.service.drive
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.withProfile
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest : ClashTest() {
    @Before
    fun pointAtPanel() {
        AuthStore(app).apply {
            developerMode = true
            baseUrl = panel.baseUrl()
        }
    }

    /** The screen, once it has read the panel's email-verification setting. */
    private fun start(): RegisterActivity =
        Robolectric.buildActivity(RegisterActivity::class.java).setup().get().also { activity ->
            waitFor { activity.findViewById<View>(R.id.email_verify_container).visibility == View.VISIBLE }
        }

    private fun RegisterActivity.fill(email: String, password: String, confirm: String = password, invite: String = "", code: String = "") {
        // Every field is set on each call, so any field left out is cleared; for example, invite
        // and code become empty.
        mapOf(
            R.id.email_edit to email, R.id.password_edit to password, R.id.confirm_password_edit to confirm,
            R.id.invite_edit to invite, R.id.email_code_edit to code,
        ).forEach { (id, value) -> findViewById<TextView>(id).text = value }
    }

    private fun RegisterActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun registeredUsers(): Int = runBlocking {
        val client = V2boardClient(panel.baseUrl())
        // The count comes from the demo account's invite data, with a fresh login on each call.
        client.fetchInviteData(client.login("demo@gmail.com", "demo-pass-1").authData).stat.registeredCount
    }

    @Test
    fun registersWithTheEmailCodeAndAnInviteCodeThenImportsAndOpensHome() {
        // The count taken before sign-up must grow by one after registering with the invite code.
        val invited = registeredUsers()
        val activity = start()
        val send = activity.findViewById<TextView>(R.id.send_code_button)
        assertEquals("Send code", send.text.toString())

        activity.fill("new.user@outlook.com", "new-pass-1")
        activity.click(R.id.send_code_button)
        // After a send, the button counts down from 60 seconds.
        waitFor { send.text.toString() == "Resend in 60 s" }
        // The panel recorded a code for the address, so the request reached it.
        assertTrue(panel.lastEmailCode("new.user@outlook.com") != null)
        // Advancing the main looper clock by one second ticks the countdown once, from 60 to 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Resend in 59 s", send.text.toString())
        assertFalse(send.isEnabled)
        // 59 more seconds, 60 in all, end the countdown and re-enable the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertEquals("Send code", send.text.toString())
        assertTrue(send.isEnabled)

        // The email code is read back from the panel; the count check below ties the invite code
        // to the demo account.
        activity.fill("new.user@outlook.com", "new-pass-1", invite = "DEMO2024", code = panel.lastEmailCode("new.user@outlook.com")!!)
        activity.click(R.id.register_button)
        // Registration leads straight to MainActivity and finishes this screen.
        assertEquals(MainActivity::class.java.name, activity.nextStartedActivity().component!!.className)
        assertTrue(activity.isFinishing)

        val auth = AuthStore(app)
        // The credentials and base URL are stored for later sign-ins.
        assertEquals(listOf("new.user@outlook.com", "new-pass-1", panel.baseUrl()), listOf(auth.email, auth.password, auth.baseUrl))
        // The stored authData works for the new account, since the panel returns its email.
        assertEquals("new.user@outlook.com", runBlocking { V2boardClient(auth.baseUrl).fetchUserInfo(auth.authData).email })
        assertEquals(invited + 1, registeredUsers())
        val active = drive { app.withProfile { queryActive() } }!!
        assertEquals(auth.subscriptionProfile, active.uuid)
        // The active profile is the one AuthStore names as the subscription, and its source ends
        // with the account's token.
        assertTrue(active.imported && active.source.endsWith("token=" + auth.token))
    }

    @Test
    fun refusesOtherEmailDomainsGmailAliasesShortOrUnconfirmedPasswordsAndAWrongCode() {
        val activity = start()
        val emailInvalid = app.getString(R.string.login_email_invalid)

        // A plus-tag alias on the Gmail domain is refused, and no code is sent for it.
        activity.fill("someone+tag@gmail.com", "good-pass-1")
        activity.click(R.id.send_code_button)
        activity.assertSnackbar(emailInvalid)
        assertNull(panel.lastEmailCode("someone+tag@gmail.com"))
        activity.click(R.id.register_button)
        activity.assertSnackbar(emailInvalid)

        // This domain is refused as well.
        activity.fill("someone@example.com", "good-pass-1")
        activity.click(R.id.register_button)
        activity.assertSnackbar(emailInvalid)

        // the alias rule is Gmail's alone
        activity.fill("someone+tag@qq.com", "good-pass-1", "good-pass-2")
        // A mismatch is reported and both password fields are emptied.
        activity.click(R.id.register_button)
        activity.assertSnackbar(app.getString(R.string.register_password_mismatch))
        assertEquals("", activity.text(R.id.password_edit) + activity.text(R.id.confirm_password_edit))

        // A five-character password is refused as invalid input.
        activity.fill("someone@qq.com", "short", "short")
        activity.click(R.id.register_button)
        activity.assertSnackbar(app.getString(R.string.login_input_invalid))

        activity.fill("someone@qq.com", "good-pass-1", code = "123456")
        activity.click(R.id.register_button)
        // A wrong code reaches the panel, and its HTTP 400 reply is shown in the status text.
        waitFor { activity.text(R.id.register_status).startsWith("HTTP") }
        assertEquals("HTTP 400: Incorrect email verification code", activity.text(R.id.register_status))

        assertNull(shadowOf(activity).nextStartedActivity)
        // None of the refusals logs in or leaves the screen.
        assertFalse(AuthStore(app).isLoggedIn)
    }

    @Test
    fun aFailedImportIsTriedThreeTimesAndLeavesNoProfile() {
        // The code is requested straight from the panel for this address, so the screen's send
        // button is not used.
        runBlocking { V2boardClient(panel.baseUrl()).sendEmailVerify("new.user@qq.com") }
        // a file where the profiles' downloads go: every commit fails
        File(app.filesDir, "pending").writeText("")
        val activity = start()
        val status = activity.findViewById<TextView>(R.id.register_status)

        activity.fill("new.user@qq.com", "new-pass-1", code = panel.lastEmailCode("new.user@qq.com")!!)
        activity.click(R.id.register_button)
        // The status shows attempts 2 and 3 of 3, and 1.2 seconds of looper time after each lets
        // the next try start.
        for (attempt in 2..3) {
            waitFor { status.text.toString() == app.getString(R.string.login_status_import_retry, attempt, 3) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        }
        // The progress bar hides once the last try has failed.
        waitFor { !activity.findViewById<View>(R.id.register_progress).isShown }

        // The final error names config.yaml; if it does not, the status text is shown as the
        // failure message.
        assertTrue(status.text.toString(), status.text.contains("config.yaml"))
        assertNull(shadowOf(activity).nextStartedActivity)
        // The account stays logged in even though no profile was imported and home was not opened.
        assertTrue(AuthStore(app).isLoggedIn)
        assertEquals(emptyList<Any>(), drive { app.withProfile { queryAll() } })
    }

    @Test
    fun opensThePanelsWebsite() {
        val activity = start()

        activity.click(R.id.website_button)
        // The main looper is drained before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        val browse = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        // The link opens the configured base URL in a view intent.
        assertEquals(panel.baseUrl(), browse.dataString)
    }

    @Test
    fun onlyHoldingTheTipsTenSecondsTurnsDeveloperModeOn() {
        AuthStore(app).developerMode = false
        val activity = start()
        val tips = activity.findViewById<View>(R.id.register_tips)

        // A zero-second hold followed by ten idle seconds leaves developer mode off, so the time
        // must be spent holding, not after release.
        activity.hold(tips, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertFalse(AuthStore(app).developerMode)

        activity.hold(tips, 10)
        // A ten-second hold turns developer mode on.
        assertTrue(AuthStore(app).developerMode)
    }
}
