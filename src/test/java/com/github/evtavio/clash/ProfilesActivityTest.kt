/*
 * Exercises the profile list screen. Each test first puts profiles in place with importProfile or
 * through drive and withProfile, then starts the activity and polls until its RecyclerView shows
 * the expected rows. Rows are found by any of their texts. Menu entries are indexed by position
 * and checked for visibility. The tests cover activation, the row layout, each menu action,
 * update-all with one failing source, and the panel sync card.
 */
package com.github.evtavio.clash

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.common.util.uuid
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.databinding.AdapterProfileBinding
import com.github.evtavio.clash.design.util.toBytesString
import com.github.evtavio.clash.design.util.toDateStr
import com.github.evtavio.clash.design.view.LargeActionLabel
import com.github.evtavio.clash.service.drive
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.service.importProfile
import com.github.evtavio.clash.service.pendingDir
import com.github.evtavio.clash.service.profile
import com.github.evtavio.clash.service.serve
import com.github.evtavio.clash.service.subscriptionUrl
import com.github.evtavio.clash.service.url
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.util.withProfile
import com.google.android.material.button.MaterialButton
import java.io.File
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfilesActivityTest : ClashTest() {
    private fun start(): ProfilesActivity =
        Robolectric.buildActivity(ProfilesActivity::class.java).setup().visible().get()

    /**
     * This wrapper only picks the profile list and hands it to the shared rows() helper.
     */
    private fun ProfilesActivity.rows(): List<View> = findViewById<RecyclerView>(R.id.recycler_list).rows()

    /**
     * first throws when no row holds the name, so a missing row fails the test instead of yielding
     * null.
     */
    private fun ProfilesActivity.row(name: String): View = rows().first { name in it.texts() }

    /** Opens the row's menu: its four entries, update, edit, duplicate and delete. */
    private fun ProfilesActivity.menu(name: String): List<LargeActionLabel> {
        row(name).findViewById<View>(R.id.menu_view).performClick()
        // The menu appears through posted work, so the looper is idled before the latest menu is
        // read.
        idle()
        return latestMenu()
    }

    /**
     * Native graphics and a fixed 360 by 640 dp screen make layout measure real sizes, which the
     * width check on the elapsed view relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun listsTheProfilesAndATapActivatesOne() {
        // Panel is imported while Local is only created and never committed, so one row is saved
        // and the other is not.
        val saved = app.importProfile(panel.subscriptionUrl(), "Panel")
        drive { app.withProfile { create(Profile.Type.File, "Local", "") } }
        val activity = start()
        waitFor { activity.rows().size == 2 }

        val profile = app.profile(saved)!!
        assertEquals(
            listOf(
                "Panel", "URL", (profile.download + profile.upload).toBytesString() + "/",
                profile.total.toBytesString(), profile.expire.toDateStr(), "0 minutes ago",
            ),
            activity.row("Panel").texts(),
        )
        // A file profile shows no traffic or expiry, and an unsaved one is marked in its type
        // text.
        assertEquals(listOf("Local", "File (Unsaved)", "0 minutes ago"), activity.row("Local").texts())
        // A zero width would mean the age text was squeezed out of the row layout.
        assertTrue(activity.row("Panel").findViewById<View>(R.id.elapsed_view).width > 0)
        assertFalse(activity.row("Panel").findViewById<RadioButton>(R.id.icon_view).isChecked)

        activity.row("Panel").performClick()
        // The radio button follows the active flag only after activation completes, hence the
        // poll.
        waitFor { activity.row("Panel").findViewById<RadioButton>(R.id.icon_view).isChecked }
        assertTrue(app.profile(saved)!!.active)

        // what is not saved yet cannot be used
        activity.row("Local").performClick()
        waitFor { activity.snackbarText() == activity.getString(R.string.active_unsaved_tips) }
        // The earlier profile stays active after the refused tap.
        assertTrue(app.profile(saved)!!.active)

        activity.findViewById<View>(R.id.add_view).performClick()
        idle()
        // The add button hands off to NewProfileActivity; nothing is created on this screen.
        assertEquals(NewProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aRowShowsATotalUnderOneKilobyteAndItsUsage() {
        // Inflating the row binding directly tests its bindings without the list; start() only
        // supplies a themed context.
        val row = AdapterProfileBinding.inflate(LayoutInflater.from(start()), null, false)
        // nothing downloaded yet: the used text is hidden, the total is not
        row.profile = Profile(UUID.randomUUID(), "Small", Profile.Type.Url, "", false, 0, 200, 0, 500, 0, System.currentTimeMillis(), true, false)
        // executePendingBindings applies the binding expressions now instead of on the next frame.
        row.executePendingBindings()
        val shown = row.root.allViews().filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE && it.text.isNotEmpty() }
        assertEquals(listOf("Small", "URL", 500L.toBytesString(), "0 minutes ago"), shown.map { it.text.toString() }.toList())
        // 400 equals 200 / 500 × 1000: the 200 from the constructor counted against the 500 total.
        assertEquals(400, row.root.allViews().filterIsInstance<ProgressBar>().single().progress)
    }

    @Test
    fun theMenuUpdatesEditsDuplicatesAndDeletes() {
        val saved = app.importProfile(panel.subscriptionUrl(), "Panel")
        val before = app.profile(saved)!!.updatedAt
        // The short sleep makes the next update time measurably later, since the check below uses
        // a strict greater-than.
        Thread.sleep(5)
        val activity = start()
        waitFor { activity.rows().size == 1 }

        // Entry 0 refetches the profile and reports success in a snackbar.
        activity.menu("Panel")[0].performClick()
        waitFor { activity.snackbarText() == "Panel updated" }
        assertTrue(app.profile(saved)!!.updatedAt > before)

        // Entry 1 opens PropertiesActivity for the same uuid.
        activity.menu("Panel")[1].performClick()
        idle()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(PropertiesActivity::class.java.name, edit.component!!.className)
        assertEquals(saved, edit.uuid)

        // Entry 2 makes a copy that keeps the name but starts pending and not imported, like a new
        // draft.
        activity.menu("Panel")[2].performClick()
        val copy = app.profile(activity.nextStartedActivity().uuid!!)!!
        assertEquals(listOf("Panel", true, false), listOf(copy.name, copy.pending, copy.imported))

        // the list then holds the copy alone
        activity.menu("Panel")[3].performClick()
        // Only the copy's row remains, its type marked unsaved, and the deleted profile no longer
        // loads.
        waitFor { activity.rows().map { it.texts()[1] } == listOf("URL (Unsaved)") }
        assertNull(app.profile(saved))
    }

    @Test
    fun theMenuOffersWhatAppliesToTheProfile() {
        // a saved file profile: nothing to download again
        val file = drive { app.withProfile { create(Profile.Type.File, "Local", "") } }
        // A config file is written into the profile's pending directory before the commit, so the
        // commit has something to save.
        File(app.pendingDir(file), "config.yaml").apply { parentFile!!.mkdirs() }.writeText("mode: rule\n")
        drive { app.withProfile { commit(file) } }
        // not saved yet: nothing to update or to copy
        drive { app.withProfile { create(Profile.Type.Url, "Draft", panel.subscriptionUrl()) } }
        val activity = start()
        waitFor { activity.rows().size == 2 }

        // A committed file profile hides only the first entry, update.
        assertEquals(listOf(false, true, true, true), activity.menu("Local").map { it.visibility == View.VISIBLE })
        // The open menu dialog is dismissed so the next menu call reads a fresh one.
        ShadowDialog.getLatestDialog().dismiss()
        // An uncommitted draft hides update and duplicate but keeps edit and delete.
        assertEquals(listOf(false, true, false, true), activity.menu("Draft").map { it.visibility == View.VISIBLE })
    }

    @Test
    fun updateAllFetchesEverySavedUrlProfileAndTellsWhatFailed() {
        // Both imports succeed first; removing the /config context afterwards makes the Gone
        // profile's source answer HTTP 404 on update, as the expected message shows.
        val server = serve("mode: rule\n")
        val saved = app.importProfile(panel.subscriptionUrl(), "Panel")
        app.importProfile(server.url, "Gone")
        server.removeContext("/config")
        val before = app.profile(saved)!!.updatedAt
        Thread.sleep(5)
        val activity = start()
        waitFor { activity.rows().size == 2 }

        // The update-all control is the first child of update_layout.
        activity.findViewById<FrameLayout>(R.id.update_layout).getChildAt(0).performClick()
        // Only the failing profile is named in the message, yet the other profile is still
        // refreshed.
        waitFor { activity.snackbarText() == "Updating Gone failed: Fetching the configuration failed: HTTP 404" }
        assertTrue(app.profile(saved)!!.updatedAt > before)
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0)
    }

    @Test
    fun syncImportsThePanelSubscriptionOnceLoggedIn() {
        val activity = start()
        // The sync card holds a single MaterialButton; single() fails if the layout gains another.
        val sync = activity.findViewById<View>(R.id.sync_card).allViews().filterIsInstance<MaterialButton>().single()
        val status = activity.findViewById<TextView>(R.id.sync_status_text)
        sync.performClick()
        // Before sign-in, sync reports not logged in.
        waitFor { status.text == activity.getString(R.string.profile_sync_not_logged_in) }

        // The returned auth record carries subscriptionProfile, the uuid the synced profile is
        // then stored under.
        val auth = panel.signIn(activity)
        sync.performClick()
        waitFor { status.text == activity.getString(R.string.profile_sync_success) }
        val imported = app.profile(auth.subscriptionProfile!!)!!
        // The synced profile is both imported and made active.
        assertTrue(imported.imported && imported.active)
        waitFor { activity.rows().size == 1 }
        assertEquals("Subscription", activity.rows()[0].texts()[0])

        // the panel's subscription is neither edited nor copied here
        assertEquals(listOf(true, false, false, true), activity.menu("Subscription").map { it.visibility == View.VISIBLE })
    }
}
