/*
 * Opens ApkBrokenActivity, waits for its tips text and checks its title. It also checks that
 * tapping the reinstall label starts a VIEW intent for the site URL taken from the same string
 * resource the About screen uses.
 */
package com.github.evtavio.clash

import android.content.Intent
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApkBrokenActivityTest {
    @Test
    fun tellsWhatIsWrongAndOpensWhereToReinstall() {
        val activity = Robolectric.buildActivity(ApkBrokenActivity::class.java).setup().visible().get()
        val screen = activity.window.decorView
        waitFor { screen.shows(activity.getString(R.string.application_broken_tips)) }
        assertTrue(screen.shows(activity.getString(R.string.application_broken)))

        screen.tap(activity.getString(R.string.reinstall))
        // The shadow's queue of started activities gives the intent that the tap sent, which is
        // the one checked.
        val browse = activity.nextStartedActivity()
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals(activity.getString(R.string.tuitui_url), browse.dataString)
    }
}
