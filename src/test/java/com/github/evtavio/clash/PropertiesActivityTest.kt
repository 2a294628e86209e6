/*
 * Tests the profile properties editor. create makes a draft profile through drive and withProfile,
 * and start opens the editor for a uuid and waits until its design is attached. The tests
 * destructure the fields and set them through each field's edit dialog. save taps the action bar's
 * only image, after which the profile is fetched and committed, or an error is shown and the
 * screen stays open.
 */
package com.github.evtavio.clash

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.common.util.setUUID
import com.github.evtavio.clash.common.util.uuid
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.view.ActionLabel
import com.github.evtavio.clash.design.view.ActionTextField
import com.github.evtavio.clash.service.drive
import com.github.evtavio.clash.service.importProfile
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.service.profile
import com.github.evtavio.clash.service.subscriptionUrl
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AuthStore
import com.github.evtavio.clash.util.withProfile
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PropertiesActivityTest : ClashTest() {
    /**
     * Every profile made here is named New Profile, which the tests then expect in the name field.
     */
    private fun create(type: Profile.Type, source: String = ""): UUID =
        drive { app.withProfile { create(type, "New Profile", source) } }

    private fun start(uuid: UUID): PropertiesActivity =
        Robolectric.buildActivity(PropertiesActivity::class.java, PropertiesActivity::class.intent.setUUID(uuid))
            .setup().visible().get().also { activity -> waitFor { activity.design != null } }

    /** Name, URL and interval. */
    private fun PropertiesActivity.fields(): List<ActionTextField> =
        window.decorView.allViews().filterIsInstance<ActionTextField>().toList()

    private fun dialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    /** Types [text] into the field's dialog and confirms it; the error the dialog then shows, if any. */
    private fun ActionTextField.input(text: String): String? {
        performClick()
        idle()
        val dialog = dialog()
        // single() fails the test if the dialog holds more than one text box.
        dialog.window!!.decorView.allViews().filterIsInstance<TextInputEditText>().single().setText(text)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // A dialog still showing after confirm means the value was refused; its error is read and
        // the dialog cancelled, so the next input starts clean.
        return if (dialog.isShowing)
            dialog.window!!.decorView.allViews().filterIsInstance<TextInputLayout>().single().error.toString().also { dialog.cancel(); idle() }
        else null
    }

    /**
     * Index 1 is the field's value, the text after its title.
     */
    private fun ActionTextField.text(): String = texts()[1]

    private fun PropertiesActivity.save() {
        findViewById<View>(R.id.action_layout).allViews().filterIsInstance<android.widget.ImageView>().single().performClick()
    }

    @Test
    fun savingCommitsTheEditedProfileWithTheFetchStatusShown() {
        val uuid = create(Profile.Type.Url)
        val activity = start(uuid)
        val (name, url, interval) = activity.fields()
        // A new URL profile starts with no auto-update interval, shown as Disabled.
        assertEquals(listOf("New Profile", "Disabled"), listOf(name.text(), interval.text()))

        val source = panel.subscriptionUrl()
        assertNull(name.input("Panel"))
        assertNull(url.input(source))
        assertNull(interval.input("60"))
        // An interval entered as 60 reads back as 60 minutes.
        assertEquals(listOf("Panel", source, "60 minutes"), listOf(name.text(), url.text(), interval.text()))

        // the files are browsed in the pending copy
        activity.window.decorView.allViews().filterIsInstance<ActionLabel>().single().performClick()
        // Files are browsed under the same uuid as the profile being edited.
        val files = activity.nextStartedActivity()
        assertEquals(listOf(FilesActivity::class.java.name, uuid), listOf(files.component!!.className, files.uuid))

        activity.save()
        waitFor { activity.isFinishing }
        // The latest dialog, read after the activity finishes, is the Verifying progress shown
        // during the save.
        assertEquals("Verifying", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.text).text)
        val saved = app.profile(uuid)!!
        // The interval is stored in milliseconds: 60 minutes becomes 3,600,000.
        assertEquals(listOf("Panel", source, TimeUnit.MINUTES.toMillis(60)), listOf(saved.name, saved.source, saved.interval))
        // After a successful save the profile is imported and no longer pending.
        assertTrue(saved.imported && !saved.pending)
    }

    @Test
    fun aBadUrlShowsWhySavingFailed() {
        // replaceAfter swaps everything after token= for a made-up value, so the panel refuses the
        // fetch with HTTP 403.
        val uuid = create(Profile.Type.Url, panel.subscriptionUrl().replaceAfter("token=", "forged"))
        val activity = start(uuid)

        activity.save()
        waitFor { activity.snackbarText() == "Fetching the configuration failed: HTTP 403" }
        // A failed save keeps the editor open and leaves the profile unimported.
        assertFalse(activity.isFinishing)
        assertFalse(app.profile(uuid)!!.imported)
    }

    @Test
    fun fieldsRefuseWhatTheyCannotTakeAndFollowTheProfile() {
        val activity = start(create(Profile.Type.Url))
        val (name, url, interval) = activity.fields()
        // A single space counts as blank.
        assertEquals("Should not be blank", name.input(" "))
        // A URL without a scheme is refused.
        assertEquals("Invalid URL", url.input("panel.example.invalid/subscribe"))
        // 5 is under the 15-minute floor; 15 itself and an empty value are accepted.
        assertEquals("At least 15 minutes, or empty to turn it off", interval.input("5"))
        assertNull(interval.input("15"))
        assertNull(interval.input(""))
        // Refused input leaves the name unchanged, and the empty interval returns it to Disabled.
        assertEquals(listOf("New Profile", "Disabled"), listOf(name.text(), interval.text()))

        // a file has no URL nor update, the panel's subscription shows no URL
        val file = start(create(Profile.Type.File)).fields()
        // Of name, URL and interval, a file profile keeps only the name editable.
        assertEquals(listOf(true, false, false), file.map { it.isEnabled })
        val subscription = create(Profile.Type.Url, panel.subscriptionUrl())
        // Marking the profile as the panel's subscription in AuthStore is what changes its fields.
        AuthStore(app).subscriptionProfile = subscription
        // The subscription hides its URL field but keeps name and interval visible.
        assertEquals(listOf(true, false, true), start(subscription).fields().map { it.visibility == View.VISIBLE })
    }

    @Test
    fun leavingUnsavedChangesAsksFirstThenDropsThem() {
        val saved = app.importProfile(panel.subscriptionUrl(), "Panel")
        val activity = start(saved)
        // nothing changed: no question
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.isFinishing }

        val edited = start(saved)
        // The rename marks the screen as changed, so going back now asks first.
        edited.fields()[0].input("Renamed")
        edited.onBackPressedDispatcher.onBackPressed()
        waitFor { dialog().isShowing && dialog().window!!.decorView.texts().contains("Exit Without Saving") }
        // The negative button cancels leaving and keeps the edits on screen.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(edited.isFinishing)
        edited.onBackPressedDispatcher.onBackPressed()
        waitFor { dialog().isShowing }
        // The positive button leaves without saving, so the stored name stays Panel.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { edited.isFinishing }
        assertEquals("Panel", app.profile(saved)!!.name)

        // a new profile that is never saved goes
        val draft = create(Profile.Type.Url)
        val new = start(draft)
        new.onBackPressedDispatcher.onBackPressed()
        waitFor { dialog().isShowing }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { new.isFinishing }
        // Leaving a draft that was never saved deletes it from the store.
        assertNull(app.profile(draft))
    }
}
