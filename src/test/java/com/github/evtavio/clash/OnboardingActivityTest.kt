/*
 * Walks the five-page onboarding pager and checks that finishing it leads to the home screen.
 * start builds a visible OnboardingActivity. The first test taps Next through the pages, checking
 * each page's title, step label and detail card, and then expects Start to ask for VPN consent
 * before the onboarding flag is saved. assertWentOnToTheHomeScreen is the shared ending for both
 * paths: the activity finishes, AppStore records hasSeenOnboarding, and MainActivity is started.
 */
package com.github.evtavio.clash

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.waitFor
import com.github.evtavio.clash.store.AppStore
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {
    /**
     * visible() attaches the window, so the pager lays out its pages and the buttons can take
     * clicks.
     */
    private fun start() = Robolectric.buildActivity(OnboardingActivity::class.java).setup().visible().get()

    private fun assertWentOnToTheHomeScreen(activity: Activity) {
        // Finishing follows asynchronous work, so the test waits for it before checking the store
        // and the started intent.
        waitFor { activity.isFinishing }
        assertTrue(AppStore(activity).hasSeenOnboarding)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLastPageAsksForTheVpnConsentAndGoesOn() {
        val activity = start()
        val pager = activity.findViewById<ViewPager2>(R.id.onboarding_pager)
        val next = activity.findViewById<TextView>(R.id.next_button)
        val skip = activity.findViewById<View>(R.id.skip_button)
        val titles = mutableListOf<String>()
        // Next is tapped only on pages 0 to 3, so the loop ends on page 4, the permission page,
        // without leaving it.
        for (page in 0 until 5) {
            // the pager scrolls to the page (animation frames)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(page, pager.currentItem)
            // ViewPager2 hosts its pages in an internal RecyclerView as child 0, so each page's
            // view is found through its view holder at the adapter position.
            val shown = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(page)!!.itemView
            // only the permission page has a detail card
            assertEquals(if (page == 4) View.VISIBLE else View.GONE,
                shown.findViewById<View>(R.id.onboarding_detail_card).visibility)
            titles += shown.findViewById<TextView>(R.id.onboarding_title).text.toString()
            // The step label counts from one: page 0 shows Step 1 and page 4 shows Step 5.
            assertEquals("Step ${page + 1}", shown.findViewById<TextView>(R.id.onboarding_step).text.toString())
            if (page < 4) {
                assertEquals("Next", next.text.toString())
                assertEquals(View.VISIBLE, skip.visibility)
                next.performClick()
            }
        }
        // Titles are compared with their string resources, so the test checks the page order
        // without depending on the wording.
        assertEquals(listOf(R.string.onboarding_register_title, R.string.onboarding_purchase_title,
            R.string.onboarding_nodes_title, R.string.onboarding_invite_title, R.string.onboarding_permission_title)
            .map(activity::getString), titles)
        // On the last page Next becomes Start, and Skip turns INVISIBLE rather than GONE.
        assertEquals("Start", next.text.toString())
        assertEquals(View.INVISIBLE, skip.visibility)

        next.performClick()
        // The consent request is started for a result after asynchronous work, so the test waits
        // for it before popping it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val consent = shadowOf(activity).nextStartedActivityForResult
        // filterEquals compares action, data, type, component and categories but ignores extras,
        // which is enough to match VpnService's consent intent.
        assertTrue(consent.intent.filterEquals(VpnService.prepare(activity)))
        // The onboarding flag stays unset until a consent result arrives.
        assertFalse(AppStore(activity).hasSeenOnboarding)
        // Delivering RESULT_OK plays the user granting consent, which lets the activity go on.
        shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, Intent())
        assertWentOnToTheHomeScreen(activity)
    }

    @Test
    fun skippingGoesOnAtOnce() {
        val activity = start()
        activity.findViewById<View>(R.id.skip_button).performClick()
        assertWentOnToTheHomeScreen(activity)
    }
}
