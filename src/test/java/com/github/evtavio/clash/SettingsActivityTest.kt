/*
 * Drives SettingsActivity under Robolectric against the panel that ClashTest starts. It checks
 * what the screen shows and which activity each row starts, first signed in and then signed out.
 * The signed-out test also covers the base URL field: it is hidden until developer mode is on, and
 * it writes to AuthStore only when the text is not blank.
 */
package com.github.evtavio.clash

import android.app.Activity
import android.view.View
import android.widget.EditText
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.store.AuthStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest : ClashTest() {
    /**
     * Taps the row holding [text], runs the main looper, and returns the class of the next intent
     * the activity started, or null. The shadow hands out each started intent once, so each call
     * sees only what its own tap started.
     */
    private fun Activity.opens(text: String): String? {
        row(text).performClick()
        idle()
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun showsTheAccountAndOpensEachScreen() {
        // signIn fills AuthStore, including the token, the base URL and developer mode, before the
        // activity is built, so the screen starts out logged in.
        val auth = panel.signIn(app)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()

        assertNotNull(activity.window.decorView.findText("demo@gmail.com"))
        assertEquals(auth.baseUrl, activity.findViewById<EditText>(R.id.account_base_url_edit).text.toString())
        assertEquals(AccountActivity::class.java.name, activity.opens("Account"))
        assertEquals(WalletActivity::class.java.name, activity.opens("Wallet"))
        assertEquals(AppSettingsActivity::class.java.name, activity.opens("App"))
        assertEquals(NetworkSettingsActivity::class.java.name, activity.opens("Network"))
        assertEquals(UpdateActivity::class.java.name, activity.opens("Update"))
        assertEquals(AboutActivity::class.java.name, activity.opens("About"))
    }

    @Test
    fun loggedOutItOffersLoginAndStoresABaseUrlOnlyInDeveloperModeAndWhenNotBlank() {
        // No signIn here, so the store is not logged in and holds its default base URL.
        val auth = AuthStore(app)
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = controller.get()
        idle()
        val input = activity.findViewById<View>(R.id.account_base_url_input)
        val edit = activity.findViewById<EditText>(R.id.account_base_url_edit)

        assertNotNull(activity.window.decorView.findText("Log in"))
        assertEquals(View.GONE, activity.row("Wallet").visibility)
        assertEquals(View.GONE, input.visibility)
        assertEquals(LoginActivity::class.java.name, activity.opens("Account"))
        // The stored value is read before typing, so the check below shows that typing into the
        // hidden field changes nothing.
        val default = auth.baseUrl
        edit.setText("http://127.0.0.1:1")
        assertEquals(default, auth.baseUrl)

        // developer mode, turned on elsewhere, shows on return
        auth.developerMode = true
        // Developer mode changed while the screen was up; the field appears only after this stop
        // and resume cycle.
        controller.pause().stop().restart().start().resume()
        idle()
        assertEquals(View.VISIBLE, input.visibility)
        // A whitespace-only entry is ignored even in developer mode.
        edit.setText(" ")
        assertEquals(default, auth.baseUrl)
        edit.setText(panel.baseUrl())
        assertEquals(panel.baseUrl(), auth.baseUrl)
    }
}
